/*
 * Checks the clock that main draws on panel1: its size under the banner, the time it starts from,
 * the dial, the background and the red hour hand, the redraw timer, and redrawing from saved
 * settings on resume. Expected pixels come from main's own bitmaps and geometry fields rather than
 * fixed coordinates.
 */
package michael.sunmoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClockTest extends AppTest {
	/** Top of the dial: the placeholder dials have their ring at 7 % of their size. */
	static int dial(main m) {
		return shown(m, main._middlex, main._middley - main._clockimgsize * 0.43);
	}

	/** The icon's word, in black on its shape, crosses the row at dy (in icon sizes) below its middle. */
	static boolean word(main m, double x, double dy) {
		// Scans 61 points from 0.3 icon sizes left of x to 0.3 right; a pixel whose red, green and
		// blue sum to less than 150 counts as the word.
		for (double dx = -0.3; dx <= 0.3; dx += 0.01) {
			int c = shown(m, x + dx * main._moonsize, main._fullhight * 0.7 + dy * main._moonsize);
			if (Color.red(c) + Color.green(c) + Color.blue(c) < 150) return true;
		}
		return false;
	}

	@Test
	public void secondLaunchDrawsTheClockForNowUnderTheBanner() throws Exception {
		main m = clock().get();
		View panel = m._panel1.getObject(), ad = (View) m._adview1.getObject();
		// 720 px is the 360 dp width at the xhdpi factor of 2.
		assertEquals(720, panel.getWidth());
		assertEquals(0, ad.getTop());
		assertEquals(Common.DipToCurrent(50), ad.getHeight());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("received")));
		long now = DateTime.getNow();
		assertTrue(Math.abs(now - main._virtualdate) < 5000);
		// Two pixels in from the bottom-left corner, the space background shows.
		assertEquals(main._space.getObject().getPixel(0, 0), shown(m, 2, panel.getHeight() - 2));
		assertEquals(main._clockimg.getObject().getPixel(128, 18), dial(m));
		// North face: the hand points to 360 - 15 degrees an hour
		double hand = 360 - main._getdegree(DateTime.GetHour(main._virtualdate), DateTime.GetMinute(main._virtualdate));
		float half = main._linelength / 2;
		// Samples the hand at half its length from the centre.
		assertEquals(Color.RED, shown(m, main._getdestination(main._middlex, "X", half, hand), main._getdestination(main._middley, "Y", half, hand)));
		assertEquals(2, main._rs_sun.length);
		assertTrue(word(m, 0.1 * main._fullwidth, 0) && word(m, 0.9 * main._fullwidth, 0.3));
	}

	@Test
	public void timerRedrawsEveryThreeSecondsOnlyWhileShown() {
		ActivityController<main> c = clock();
		View panel = c.get()._panel1.getObject();
		// Clearing the background makes the next redraw visible: within 3000 ms of looper time one
		// comes while the clock is shown, and none comes after pause.
		panel.setBackground(null);
		idle(3000);
		assertNotNull(panel.getBackground());
		c.pause();
		panel.setBackground(null);
		idle(3000);
		assertNull(panel.getBackground());
	}

	@Test
	public void resumeRedrawsWithTheSavedSettings() throws Exception {
		ActivityController<main> c = clock();
		int northDial = dial(c.get());
		funcs._savesettings(main.processBA, "EarthType", "Black and White");
		funcs._savesettings(main.processBA, "EarthFace", "South");
		funcs._savesettings(main.processBA, "FixedAlpha", "No light");
		funcs._savesettings(main.processBA, "DaySaving", "1");
		// Pausing and resuming makes main read the four stored settings again.
		c.pause().resume();
		idle(100);
		assertEquals("SouthBW.png", main._earthimgname);
		assertEquals("No light", main._fixedalpha);
		assertEquals(1, main._dst, 0);
		assertEquals(main._clockimg.getObject().getPixel(128, 18), dial(c.get()));
		// The south dial differs from the north one at the same pixel.
		assertTrue(northDial != dial(c.get()));
	}
}
