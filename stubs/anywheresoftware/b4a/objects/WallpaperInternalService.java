// Stands in for the runtime's live-wallpaper host, written from its callers in michael.sunmoon:
// Android binds this service as the live wallpaper; each engine draws into a screen-sized bitmap
// and raises <prefix>_tick, _touch, _sizechanged and _visibilitychanged on the app's module.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;

public class WallpaperInternalService extends WallpaperService {
	private static final ArrayList<LWEngine> engines = new ArrayList<LWEngine>();
	private static LWManager manager;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			startService(new Intent(this, Class.forName(getPackageName() + ".wallpaperservice")));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Engine onCreateEngine() {
		return new LWEngine();
	}

	private static void raise(LWEngine sender, String event, Object... args) {
		LWManager m = manager;
		if (m != null && m.ba != null)
			m.ba.raiseEvent(sender, m.prefix + event, args);
	}

	public class LWEngine extends Engine {
		public final CanvasWrapper.RectWrapper Rect = new CanvasWrapper.RectWrapper();
		private Bitmap bitmap;
		private CanvasWrapper canvas;
		private boolean visible;

		LWEngine() {
		}

		public CanvasWrapper getCanvas() {
			if (canvas == null) {
				DisplayMetrics dm = getResources().getDisplayMetrics();
				makeBitmap(dm.widthPixels, dm.heightPixels);
			}
			return canvas;
		}

		public int getScreenWidth() {
			getCanvas();
			return bitmap.getWidth();
		}

		public int getScreenHeight() {
			getCanvas();
			return bitmap.getHeight();
		}

		/** Copies the bitmap onto the wallpaper surface, if there is one. */
		public void RefreshAll() {
			SurfaceHolder holder = getSurfaceHolder();
			if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid())
				return;
			getCanvas();
			Canvas c = holder.lockCanvas();
			if (c == null)
				return;
			try {
				c.drawBitmap(bitmap, 0, 0, null);
			} finally {
				holder.unlockCanvasAndPost(c);
			}
		}

		private void makeBitmap(int width, int height) {
			bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
			CanvasWrapper cw = new CanvasWrapper();
			cw.Initialize2(bitmap);
			canvas = cw;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			engines.add(this);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			engines.remove(this);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			makeBitmap(width, height);
			raise(this, "_sizechanged", this);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			raise(this, "_visibilitychanged", this, Boolean.valueOf(visible));
			LWManager m = manager;
			if (visible && m != null && m.ticking)
				raise(this, "_tick", this);
		}

		@Override
		public void onTouchEvent(MotionEvent ev) {
			raise(this, "_touch", this, Integer.valueOf(ev.getActionMasked()), Float.valueOf(ev.getX()), Float.valueOf(ev.getY()));
		}
	}

	public static class LWManager {
		String prefix;
		BA ba;
		boolean ticking;
		private Runnable tick;

		public LWManager() {
		}

		public void Initialize(String eventPrefix, boolean allowOtherApps, BA ba) {
			this.prefix = eventPrefix;
			this.ba = ba;
			manager = this;
		}

		/** Raises <prefix>_tick for each visible engine every intervalMs; an interval below 1 stops ticking. */
		public void StartTicking(final int intervalMs) {
			if (tick != null)
				BA.handler.removeCallbacks(tick);
			tick = null;
			ticking = intervalMs > 0;
			if (!ticking)
				return;
			tick = new Runnable() {
				public void run() {
					for (LWEngine e : new ArrayList<LWEngine>(engines)) {
						if (e.visible)
							raise(e, "_tick", e);
					}
					if (tick == this)
						BA.handler.postDelayed(this, intervalMs);
				}
			};
			BA.handler.postDelayed(tick, intervalMs);
		}
	}
}
