/*
 * Tests the live wallpaper. Android binds WallpaperInternalService, guarded by BIND_WALLPAPER, and
 * the engine starts the wallpaperservice module. While visible, the module draws frames into the
 * engine's bitmap with the clock's background and red hour hand, and touches do not change its
 * time. It also checks that only the Natural Day and Night earth turns dark at night, in main and
 * the module alike, and that the module's receiver starts the service. engine and frame give a
 * sized engine and reach its private bitmap.
 */
package michael.sunmoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static michael.sunmoon.SettingsTest.asset;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.WallpaperInternalService;

import java.lang.reflect.Field;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "anywheresoftware.b4a.keywords")
public class WallpaperTest extends AppTest {
	/** An engine of the wallpaper host, created and sized as Android does. */
	static WallpaperInternalService.LWEngine engine(int w, int h) {
		// The engine is created and then sized, in the order Android calls them, so it has its
		// width and height before it draws.
		WallpaperService.Engine e = Robolectric.setupService(WallpaperInternalService.class).onCreateEngine();
		e.onCreate(e.getSurfaceHolder());
		e.onSurfaceChanged(e.getSurfaceHolder(), 1, w, h);
		return (WallpaperInternalService.LWEngine) e;
	}

	static Bitmap frame(WallpaperInternalService.LWEngine e) throws Exception {
		// The private bitmap field is the buffer the engine draws into; reflection opens it.
		Field f = e.getClass().getDeclaredField("bitmap");
		f.setAccessible(true);
		return (Bitmap) f.get(e);
	}

	@Test
	public void androidBindsTheHostWhichStartsTheModuleThatTicksFramesWhileVisible() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ResolveInfo host = app.getPackageManager().resolveService(new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0);
		assertEquals(WallpaperInternalService.class.getName(), host.serviceInfo.name);
		assertEquals(android.Manifest.permission.BIND_WALLPAPER, host.serviceInfo.permission);
		clock();
		WallpaperInternalService.LWEngine e = engine(720, 1280);
		// The module was asked for by a service intent once the engine existed.
		Intent module = shadowOf(app).getNextStartedService();
		assertEquals(wallpaperservice.class.getName(), module.getComponent().getClassName());
		Robolectric.buildService(wallpaperservice.class, module).create().startCommand(0, 1);
		// b stays the same object, so erasing it and idling shows whether a new frame came.
		Bitmap b = frame(e);
		e.onVisibilityChanged(true);
		// Pixel 2,1278 lies two pixels in from the bottom-left corner of the 720 by 1280 frame.
		assertEquals(main._space.getObject().getPixel(0, 0), b.getPixel(2, 1278));
		double hand = 360 - wallpaperservice._getdegree(DateTime.GetHour(wallpaperservice._virtualdate), DateTime.GetMinute(wallpaperservice._virtualdate));
		float half = wallpaperservice._linelength / 2;
		// The dial centre is at x 360, half the width.
		assertEquals(Color.RED, b.getPixel((int) wallpaperservice._getdestination(360, "X", half, hand), (int) wallpaperservice._getdestination(wallpaperservice._middley, "Y", half, hand)));
		b.eraseColor(0);
		idle(3000);
		assertEquals(main._space.getObject().getPixel(0, 0), b.getPixel(2, 1278));
		// Once the engine is invisible, 3000 ms bring no frame and the pixel stays 0.
		e.onVisibilityChanged(false);
		b.eraseColor(0);
		idle(3000);
		assertEquals(0, b.getPixel(2, 1278));
		long t = wallpaperservice._virtualdate;
		// A touch at the dial centre leaves the module's time as it was.
		e.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 360, wallpaperservice._middley, 0));
		assertEquals(t, wallpaperservice._virtualdate);
	}

	/** Robolectric's clock starts at midnight of 1970 (UTC), night at the default 35° E. */
	@Test
	public void onlyTheDayAndNightEarthTurnsDarkAtNight() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		ActivityController<main> c = clock();
		Robolectric.buildService(wallpaperservice.class).create();
		wallpaperservice._lwm_tick(engine(720, 1280));
		// The stored default earth type is Natural Day and Night, so both show NorthDark2.png.
		assertEquals(asset("NorthDark2.png"), main._earthimg.getObject().getPixel(64, 64));
		assertEquals(asset("NorthDark2.png"), wallpaperservice._earthimg.getObject().getPixel(64, 64));
		funcs._savesettings(main.processBA, "EarthType", "Natural");
		// Resume makes main read the settings again, and a module rebuilt from a cleared processBA
		// reads them at create; with Natural, both show the day picture even at night.
		c.pause().resume();
		set(wallpaperservice.class, "processBA", null);
		Robolectric.buildService(wallpaperservice.class).create();
		wallpaperservice._lwm_tick(engine(720, 1280));
		assertEquals(asset("NaturalNorth2.png"), main._earthimg.getObject().getPixel(64, 64));
		assertEquals(asset("NaturalNorth2.png"), wallpaperservice._earthimg.getObject().getPixel(64, 64));
	}

	@Test
	public void aBroadcastToTheReceiverStartsTheService() {
		Application app = RuntimeEnvironment.getApplication();
		// An arbitrary action starts the service, with the b4a_internal_intent extra set.
		new wallpaperservice.wallpaperservice_BR().onReceive(app, new Intent("any"));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(wallpaperservice.class.getName(), started.getComponent().getClassName());
		assertTrue(started.hasExtra("b4a_internal_intent"));
	}
}
