/*
 * Gives each Robolectric test the app as a fresh process would see it. Before a test it clears, by
 * reflection, the static processBA and mostCurrent of main, actsetting and wallpaperservice, along
 * with their first-run flags. After a test it restores the default time zone that some tests
 * change. Helpers launch the clock, tap a view, read a pixel of panel1's background and advance
 * the main looper.
 */
package michael.sunmoon;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app's modules keep static state across tests in one run: each test starts from a fresh process. */
public abstract class AppTest {
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Before
	public void freshProcess() throws Exception {
		for (Class<?> c : new Class<?>[] {main.class, actsetting.class, wallpaperservice.class}) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
		}
		set(main.class, "processGlobalsRun", false);
		main.isFirst = actsetting.isFirst = true;
		BA.applicationContext = null;
		anywheresoftware.b4a.Msgbox.current = null;
	}

	static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** The first launch, then the second, which shows the clock. */
	static ActivityController<main> clock() {
		// A first launch only creates the store and opens the settings, so a second launch is
		// needed to show the clock.
		Robolectric.buildActivity(main.class).setup();
		idle(100);
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		idle(100);
		return c;
	}

	static void tap(View v, double x, double y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) x, (float) y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (float) x, (float) y, 0));
		idle(10);
	}

	/** What panel1 shows at x, y. */
	static int shown(main m, double x, double y) {
		return ((BitmapDrawable) m._panel1.getObject().getBackground()).getBitmap().getPixel((int) x, (int) y);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
