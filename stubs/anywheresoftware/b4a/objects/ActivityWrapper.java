// Stand-in for the runtime's activity wrapper, written from its callers: it loads a layout of
// res/layout into the activity's BALayout and runs the layout's designer script.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	/**
	 * Moves each view of res/layout/name (lower case, absolute x, y, width, height) into the
	 * activity, binds it to the activity's field _id, gives it its events under the id, then runs
	 * designerscripts.LS_name.
	 */
	@SuppressWarnings("deprecation")
	public void LoadLayout(String name, BA ba) throws Exception {
		String lower = name.toLowerCase(BA.cul);
		Context ctx = ba.context;
		ViewGroup parsed = (ViewGroup) LayoutInflater.from(ctx).inflate(
				ctx.getResources().getIdentifier(lower, "layout", ctx.getPackageName()), null);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		while (parsed.getChildCount() > 0) {
			View v = parsed.getChildAt(0);
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
			parsed.removeViewAt(0);
			AddView(v, lp.x, lp.y, lp.width, lp.height);
			String id = ctx.getResources().getResourceEntryName(v.getId());
			views.put(id, new ViewWrapperAndAnchor(bind(ba, id, v)));
		}
		float scale = BALayout.getDeviceScale();
		LayoutBuilder.setScreen(getObject().getWidth(), getObject().getHeight(), scale);
		Class.forName(ba.activity.getClass().getPackage().getName() + ".designerscripts.LS_" + lower)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, getObject().getWidth(), getObject().getHeight(), scale);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static ViewWrapper<View> bind(BA ba, String id, View v) throws Exception {
		ViewWrapper w;
		try {
			Field f = ba.activity.getClass().getField("_" + id);
			w = (ViewWrapper) f.get(ba.activity);
			if (w == null) {
				w = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
				f.set(ba.activity, w);
			}
		} catch (NoSuchFieldException e) {
			w = new ViewWrapper<View>();
		}
		w.setObject(v);
		w.innerInitialize(ba, id);
		return w;
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void Finish() {
		ba.activity.finish();
	}
}
