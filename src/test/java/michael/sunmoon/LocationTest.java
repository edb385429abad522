/*
 * Tests the location permission and what a fix changes. Launched at minute 0, main asks for fine
 * location. A grant stores "True", and a simulated fix then sets main's latitude and longitude,
 * ends the updates and later moves _rs_sun; a refusal stores "False" and kills the process. The
 * wallpaper module registers for updates on a tick only once both the stored and the granted
 * permission allow it. UTC makes minute 0 of Robolectric's clock minute 0 for DateTime too.
 */
package michael.sunmoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import anywheresoftware.b4a.keywords.DateTime;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowProcess;

/** DateTime reads Robolectric's clock here, which starts at minute 0 of 1970 (UTC). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "anywheresoftware.b4a.keywords")
public class LocationTest extends AppTest {
	@Before
	public void utc() {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	static ShadowLocationManager locations() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	static Location at(double lat, double lon) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		return l;
	}

	/** Answers the permission request that the clock made. */
	static main answer(boolean grant) {
		main m = clock().get();
		// Guards the precondition for the request checked next.
		assertEquals(0, DateTime.GetMinute(DateTime.getNow()));
		PermissionsRequest r = shadowOf(m).getLastRequestedPermission();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, r.requestedPermissions[0]);
		if (grant)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
		// Calls the result callback directly with 0 or -1, Android's PERMISSION_GRANTED and
		// PERMISSION_DENIED.
		m.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {grant ? 0 : -1});
		idle(10);
		return m;
	}

	@Test
	public void grantedAtMinuteZeroAFixMovesTheArcsAndListeningStops() throws Exception {
		answer(true);
		assertEquals("True", funcs._getsettings(null, "Vall", "PERMISSION_ACCESS_FINE_LOCATION"));
		String[] sun = main._rs_sun.clone();
		locations().simulateLocation(at(60, -100));
		idle(10);
		assertEquals(-100, main._lon, 0);
		assertEquals(60, main._lat, 0);
		// No listener remains once one fix has arrived.
		assertTrue(locations().getLocationUpdateListeners().isEmpty());
		// A redraw within 3000 ms recomputes _rs_sun for the new place.
		idle(3000);
		assertFalse(Arrays.equals(sun, main._rs_sun));
	}

	@Test
	public void refusedSavesFalseAndExits() throws Exception {
		answer(false);
		assertEquals("False", funcs._getsettings(null, "Vall", "PERMISSION_ACCESS_FINE_LOCATION"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void wallpaperAsksAtMinuteZeroOnlyWhenAllowed() throws Exception {
		clock();
		Robolectric.buildService(wallpaperservice.class).create();
		wallpaperservice._lwm_tick(WallpaperTest.engine(720, 1280));
		// Without the stored permission, the tick registers no listener.
		assertTrue(locations().getLocationUpdateListeners().isEmpty());
		funcs._savesettings(main.processBA, "PERMISSION_ACCESS_FINE_LOCATION", "True");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		set(wallpaperservice.class, "processBA", null);
		Robolectric.buildService(wallpaperservice.class).create();
		locations().simulateLocation(at(-33, 151));
		idle(10);
		assertEquals(151, wallpaperservice._lon, 0);
		wallpaperservice._lwm_tick(WallpaperTest.engine(720, 1280));
		// That tick leaves exactly one listener registered.
		assertEquals(1, locations().getLocationUpdateListeners().size());
	}
}
