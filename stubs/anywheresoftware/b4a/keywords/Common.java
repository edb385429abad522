// Stand-in for the runtime's keywords, written from their callers in michael.sunmoon.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import java.util.Arrays;
import java.util.List;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final DateTime DateTime = new DateTime();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();

	public static class Colors {
		public static final int LightGray = Color.LTGRAY;
		public static final int Gray = Color.GRAY;
		public static final int Red = Color.RED;
		public static final int Green = Color.GREEN;
		public static final int Blue = Color.BLUE;
		public static final int Yellow = Color.YELLOW;
	}

	public static class LayoutValues {
		private final DisplayMetrics dm;

		LayoutValues(DisplayMetrics dm) {
			this.dm = dm;
		}

		/** The screen's diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
		}
	}

	private static DisplayMetrics display() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(display());
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * display().density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return Math.round(percent / 100 * display().widthPixels);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return Math.round(percent / 100 * display().heightPixels);
	}

	public static BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		BitmapWrapper b = new BitmapWrapper();
		b.Initialize(dir, file);
		return b;
	}

	public static BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight) throws java.io.IOException {
		BitmapWrapper b = new BitmapWrapper();
		b.InitializeSample(dir, file, maxWidth, maxHeight);
		return b;
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static double SinD(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	public static double CosD(double degrees) {
		return Math.cos(Math.toRadians(degrees));
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		return f.format(number);
	}

	/** Starts the activity class it is given (a Class, or a class name). */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Class<?> cls = activity instanceof Class ? (Class<?>) activity : Class.forName(String.valueOf(activity));
		Context ctx = ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null
				? ba.sharedProcessBA.activityBA.get().activity : BA.applicationContext;
		Intent i = new Intent(ctx, cls);
		if (!(ctx instanceof android.app.Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	/** Ends the app's process the Android way. */
	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Context ctx = ba.activity != null ? ba.activity : ba.context;
		// This stub shows the dialog and returns at once, unlike B4A's Msgbox, which is modal and
		// returns only after the dialog closes.
		Msgbox.current = new AlertDialog.Builder(ctx).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	public static List<Object> ArrayToList(Object[] array) {
		return Arrays.asList(array);
	}
}
