// Stand-in for the runtime's view wrapper, written from its callers: a view's place and size in
// its BALayout, and the events that the module's subs ask for under the view's event name.
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
	public static int lastId;
	private T view;

	public void setObject(T view) {
		this.view = view;
	}

	public T getObject() {
		return view;
	}

	/** Raises eventName_click, _touch, _checkedchange and _itemclick where the module has the sub. */
	public void innerInitialize(final BA ba, final String eventName) {
		final Object sender = this;
		if (ba.subExists(eventName + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(sender, eventName + "_click"));
		if (ba.subExists(eventName + "_touch"))
			view.setOnTouchListener((v, e) -> {
				ba.raiseEvent(sender, eventName + "_touch", e.getActionMasked(), e.getX(), e.getY());
				return true;
			});
		if (view instanceof CompoundButton && ba.subExists(eventName + "_checkedchange"))
			((CompoundButton) view).setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(sender, eventName + "_checkedchange", checked));
		if (view instanceof AdapterView && ba.subExists(eventName + "_itemclick"))
			((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
					ba.raiseEvent(sender, eventName + "_itemclick", position, parent.getItemAtPosition(position));
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
	}

	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) view.getLayoutParams();
	}

	/** Sets the frame at once, so that the view has its size before the next layout pass. */
	private void place(int left, int top, int width, int height) {
		BALayout.LayoutParams lp = params();
		lp.left = left;
		lp.top = top;
		lp.width = width;
		lp.height = height;
		view.layout(left, top, left + width, top + height);
		view.requestLayout();
	}

	public void setLeft(int left) {
		place(left, getTop(), getWidth(), getHeight());
	}

	public void setTop(int top) {
		place(getLeft(), top, getWidth(), getHeight());
	}

	public void setWidth(int width) {
		place(getLeft(), getTop(), width, getHeight());
	}

	public void setHeight(int height) {
		place(getLeft(), getTop(), getWidth(), height);
	}

	public int getLeft() {
		return params().left;
	}

	public int getTop() {
		return params().top;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}
}
