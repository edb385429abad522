/*
 * Runs the app as Android would on a fresh install and saves each screen as a PNG. Twice it
 * follows the launch intent through the screens each one starts, drawing each window: the first
 * run gives the first launch and the settings it opens, the second gives the clock. It then builds
 * a wallpaper engine, starts the module the host asked for, makes the engine visible and saves the
 * frame drawn after the redraw timer.
 */
package michael.sunmoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import anywheresoftware.b4a.objects.WallpaperInternalService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start (README): does the host's part as Android would on a fresh install and saves each
 * screen as a PNG under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
	private final File out = new File("target/screens");
	private int shot;

	@Test
	public void start() throws Exception {
		out.mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int run = 0; run < 2; run++) {
			Intent next = launch;
			while (next != null) {
				Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				AppTest.idle(500);
				View v = a.getWindow().getDecorView();
				save(a.getClass().getSimpleName(), v.getWidth(), v.getHeight(), v::draw);
				do // the app's own screens, once each; main's second start is the next run
					next = shadowOf(app).getNextStartedActivity();
				while (next != null && next.getComponent() == null);
				// A start of main ends the run; the next run launches it afresh.
				if (next != null && next.getComponent().getClassName().equals(main.class.getName()))
					next = null;
			}
		}
		WallpaperInternalService.LWEngine engine = WallpaperTest.engine(720, 1280);
		Intent module = shadowOf(app).getNextStartedService();
		// startCommand is given no flags and start id 1.
		Robolectric.buildService(Class.forName(module.getComponent().getClassName()).asSubclass(android.app.Service.class), module).create().startCommand(0, 1);
		engine.onVisibilityChanged(true);
		// 3100 ms lets the three-second timer draw a frame.
		AppTest.idle(3100);
		Bitmap frame = WallpaperTest.frame(engine);
		save("wallpaper", frame.getWidth(), frame.getHeight(), c -> c.drawBitmap(frame, 0, 0, null));
	}

	private void save(String name, int w, int h, java.util.function.Consumer<Canvas> draw) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		draw.accept(new Canvas(b));
		// ++shot numbers the files in the order they are saved.
		try (FileOutputStream s = new FileOutputStream(new File(out, ++shot + "-" + name + ".png"))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, s);
		}
		System.out.println("saved " + new File(out, shot + "-" + name + ".png"));
	}
}
