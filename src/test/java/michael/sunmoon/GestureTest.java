/*
 * Drives main's touch handling on panel1 with synthetic taps and two-finger moves, and checks the
 * shown time main._virtualdate. Taps on the day, month and year step them forward, and the past
 * toggle makes the hour and minute taps step back. The icons at 70 % of the height either reset
 * the time to now or start actsetting.
 */
package michael.sunmoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.keywords.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GestureTest extends AppTest {
	@Test
	public void tapsStepTheDateLineOnceEachWayAndTheIconsRestartOrOpenSettings() {
		main m = clock().get();
		View panel = m._panel1.getObject();
		long t = main._virtualdate;
		tap(panel, main._dayx, main._dayy);
		// One tap on the day adds exactly one day.
		assertEquals(DateTime.Add(t, 0, 0, 1), main._virtualdate);
		tap(panel, main._monthx, main._monthy);
		tap(panel, main._yearx, main._yeary);
		assertEquals(DateTime.Add(t, 1, 1, 1), main._virtualdate);
		tap(panel, main._pastx, main._pasty);
		assertTrue(main._virtualdatepast);
		tap(panel, main._hourx, main._houry);
		tap(panel, main._minutex, main._minutey);
		// With the past toggle set, each tap takes one hour or one minute off.
		assertEquals(DateTime.Add(t, 1, 1, 1) - DateTime.TicksPerHour - DateTime.TicksPerMinute, main._virtualdate);
		tap(panel, 0.9 * main._fullwidth, main._fullhight * 0.7);
		assertTrue(Math.abs(DateTime.getNow() - main._virtualdate) < 5000);
		tap(panel, 0.1 * main._fullwidth, main._fullhight * 0.7);
		assertEquals(actsetting.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachRotationEventMovesTheTimeOneHour() {
		main m = clock().get();
		View panel = m._panel1.getObject();
		long t = main._virtualdate;
		rotate(panel, 30);
		// North face: a larger angle than the last one goes back
		assertEquals(t - DateTime.TicksPerHour, main._virtualdate);
		// 10 and then 5 degrees are each smaller than the angle before, so each adds an hour,
		// taking the time from t minus one hour to t plus one hour.
		rotate(panel, 10);
		rotate(panel, 5);
		assertEquals(t + DateTime.TicksPerHour, main._virtualdate);
	}

	/** Two fingers, the second at the given angle from the first. */
	static void rotate(View v, double degrees) {
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		props[1].id = 1;
		// The first finger stays at 300,300, and the second lies 100 px from it at the given
		// angle.
		at[0].x = at[0].y = 300;
		at[1].x = 300 + (float) (100 * Math.cos(Math.toRadians(degrees)));
		at[1].y = 300 + (float) (100 * Math.sin(Math.toRadians(degrees)));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
