// Stand-in for a gesture library, written from its callers: it listens to a view's touches and
// raises prefix_ontouch for each and prefix_onrotation while two pointers turn.
package flm.b4a.gesturedetector;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

public class GestureDetectorForB4A {
	public void SetOnGestureListener(final BA ba, Object view, String eventPrefix) {
		final String touch = eventPrefix + "_ontouch", rotation = eventPrefix + "_onrotation";
		((View) view).setOnTouchListener((v, e) -> {
			if (e.getPointerCount() > 1 && e.getActionMasked() == MotionEvent.ACTION_MOVE)
				ba.raiseEvent(this, rotation, Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0))), e);
			Object consumed = ba.raiseEvent(this, touch, e.getActionMasked(), e.getX(), e.getY(), e);
			return Boolean.TRUE.equals(consumed);
		});
	}
}
