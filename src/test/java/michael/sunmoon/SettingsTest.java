/*
 * Checks the settings screen as the first launch opens it: its labels, what it selects from the
 * stored values, the earth preview, and the face buttons excluding each other. It also checks what
 * Set stores, and that Show finishes the screen and starts a clock that uses the stored choices. A
 * preview matches an asset when both bitmaps agree at pixel 64,64.
 */
package michael.sunmoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest extends AppTest {
	/** The settings screen as the first launch opens it. */
	static actsetting open() {
		main first = Robolectric.buildActivity(main.class).setup().get();
		idle(100);
		// The first launch of main starts actsetting; building it from that intent opens the
		// screen as a user would get it.
		Intent next = shadowOf(first).getNextStartedActivity();
		actsetting a = Robolectric.buildActivity(actsetting.class, next).setup().get();
		idle(100);
		return a;
	}

	static int earthShown(actsetting a) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imgearth)).getDrawable()).getBitmap().getPixel(64, 64);
	}

	static int asset(String name) throws Exception {
		return anywheresoftware.b4a.keywords.Common.LoadBitmap("AssetsDir", name).getObject().getPixel(64, 64);
	}

	@Test
	public void opensWithLayoutMainShowingTheSavedValues() throws Exception {
		actsetting a = open();
		assertEquals("Settings", ((TextView) a.findViewById(R.id.lblmain)).getText().toString());
		assertEquals("Set", ((Button) a.findViewById(R.id.cmdset)).getText().toString());
		assertEquals("Show", ((Button) a.findViewById(R.id.cmd_show)).getText().toString());
		assertEquals(a.findViewById(R.id.lblmain).getWidth(), a.findViewById(R.id.cmdset).getWidth() * 2);
		// The first launch stored Natural Day and Night. An unknown FixedAlpha selects Moon phase
		// light, and anything but "South" or "1" leaves North checked and the box clear.
		assertEquals("Natural Day and Night", ((Spinner) a.findViewById(R.id.spinnerearth)).getSelectedItem());
		assertEquals("Moon phase light", ((Spinner) a.findViewById(R.id.spinnerlight)).getSelectedItem());
		assertTrue(((CompoundButton) a.findViewById(R.id.rbnorth)).isChecked());
		assertFalse(((CompoundButton) a.findViewById(R.id.chkdaysaving)).isChecked());
		// Both Natural types share the NaturalNorth2.png preview.
		assertEquals(asset("NaturalNorth2.png"), earthShown(a));
	}

	@Test
	public void setSavesTheChoicesAndShowOpensTheClockWithThem() throws Exception {
		actsetting a = open();
		Spinner earth = a.findViewById(R.id.spinnerearth), light = a.findViewById(R.id.spinnerlight);
		CompoundButton north = a.findViewById(R.id.rbnorth), south = a.findViewById(R.id.rbsouth);
		assertEquals(3, earth.getCount());
		assertEquals("Black and White", earth.getItemAtPosition(0));
		assertEquals("Natural", earth.getItemAtPosition(1));
		assertEquals("Fixed light", light.getItemAtPosition(0));
		// Clicking South unchecks North through its change handler and redraws the south preview.
		south.performClick();
		idle(10);
		assertFalse(north.isChecked());
		assertEquals(asset("NaturalSouth2.png"), earthShown(a));
		earth.setSelection(0);
		light.setSelection(1);
		a.findViewById(R.id.chkdaysaving).performClick();
		idle(100);
		// Black and White on the south face shows SouthBW.png.
		assertEquals(asset("SouthBW.png"), earthShown(a));
		// Set stores the item texts, the face, and "1" for the checked box.
		a.findViewById(R.id.cmdset).performClick();
		assertEquals("Black and White", funcs._getsettings(null, "Vall", "EarthType"));
		assertEquals("No light", funcs._getsettings(null, "Vall", "FixedAlpha"));
		assertEquals("South", funcs._getsettings(null, "Vall", "EarthFace"));
		assertEquals("1", funcs._getsettings(null, "Vall", "DaySaving"));
		north.performClick();
		// The second click clears the box, so Set stores "0".
		a.findViewById(R.id.chkdaysaving).performClick();
		idle(10);
		assertFalse(south.isChecked());
		a.findViewById(R.id.cmdset).performClick();
		assertEquals("North", funcs._getsettings(null, "Vall", "EarthFace"));
		assertEquals("0", funcs._getsettings(null, "Vall", "DaySaving"));
		// Show finishes the screen. main, built from its intent, reads the stored choices: Black
		// and White on the north face gives NorthBW.png, with no hour taken off.
		a.findViewById(R.id.cmd_show).performClick();
		assertTrue(a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		Robolectric.buildActivity(main.class, next).setup();
		idle(100);
		assertEquals("NorthBW.png", main._earthimgname);
		assertEquals("No light", main._fixedalpha);
		assertEquals(0, main._dst, 0);
	}
}
