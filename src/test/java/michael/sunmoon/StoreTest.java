package michael.sunmoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTest {
	@Test
	public void firstLaunchCreatesTheStoreAndOpensTheSettings() throws Exception {
		main m = Robolectric.buildActivity(main.class).setup().get();
		idle(100);
		assertTrue(new File(m.getFilesDir(), "SunMoon15.txt").exists());
		assertEquals("Natural Day and Night", funcs._getsettings(null, "Vall", "EarthType"));
		Intent next = shadowOf(m).getNextStartedActivity();
		assertEquals(actsetting.class.getName(), next.getComponent().getClassName());
		assertTrue(m.isFinishing());
	}
}
