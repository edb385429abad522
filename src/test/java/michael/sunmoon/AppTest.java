package michael.sunmoon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;

/** The app's modules keep static state across tests in one run: each test starts from a fresh process. */
public abstract class AppTest {
	@Before
	public void freshProcess() throws Exception {
		for (Class<?> c : new Class<?>[] {main.class, actsetting.class, wallpaperservice.class}) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
		}
		set(main.class, "processGlobalsRun", false);
		main.isFirst = actsetting.isFirst = true;
		BA.applicationContext = null;
	}

	static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
