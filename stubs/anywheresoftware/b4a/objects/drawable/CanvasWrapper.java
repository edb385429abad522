// Stand-in for the runtime's canvas wrapper, written from its callers: draws into a bitmap that is
// shown as a view's background (or into a given bitmap), plus the bitmap and rect holders it uses.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public Canvas canvas;
	private View view;
	private Bitmap bitmap;

	public CanvasWrapper() {
	}

	/** Drawing shows on the view: its background becomes the bitmap drawn into. */
	public void Initialize(View view) {
		int w = Math.max(1, view.getWidth());
		int h = Math.max(1, view.getHeight());
		Drawable bg = view.getBackground();
		boolean reuse = bitmap != null && this.view == view && bg instanceof BitmapDrawable
				&& ((BitmapDrawable) bg).getBitmap() == bitmap
				&& bitmap.getWidth() == w && bitmap.getHeight() == h;
		if (!reuse) {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		}
		this.view = view;
		canvas = new Canvas(bitmap);
	}

	/** Draws on the given mutable bitmap, with no view. */
	public void Initialize2(Bitmap bitmap) {
		this.view = null;
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
	}

	/** Redraws the target view, if there is one. */
	public void Invalidate() {
		if (view != null)
			view.invalidate();
	}

	/**
	 * Each draw call here redraws the target view at once through Invalidate, unlike B4A, where
	 * drawing on a view shows only after the view's own Invalidate is called.
	 */
	public void DrawBitmap(Bitmap bmp, Rect src, Rect dst) {
		canvas.drawBitmap(bmp, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
		Invalidate();
	}

	public void DrawBitmapRotated(Bitmap bmp, Rect src, Rect dst, float degrees) {
		canvas.save();
		canvas.rotate(degrees, dst.exactCenterX(), dst.exactCenterY());
		canvas.drawBitmap(bmp, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
		canvas.restore();
		Invalidate();
	}

	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		Paint p = textPaint(typeface, textSize);
		p.setColor(color);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
		Invalidate();
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStrokeWidth(strokeWidth);
		canvas.drawLine(x1, y1, x2, y2, p);
		Invalidate();
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		canvas.drawCircle(x, y, radius, p);
		Invalidate();
	}

	public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
		Rect bounds = new Rect();
		textPaint(typeface, textSize).getTextBounds(text, 0, text.length(), bounds);
		return bounds.height();
	}

	private static Paint textPaint(Typeface typeface, float textSize) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(textSize * BA.applicationContext.getResources().getDisplayMetrics().density);
		p.setTypeface(typeface);
		return p;
	}

	public static class BitmapWrapper {
		private Bitmap bitmap;

		public BitmapWrapper() {
		}

		public void Initialize(String dir, String fileName) throws IOException {
			bitmap = decode(dir, fileName, null);
		}

		/** Samples down big images so they are not much larger than maxWidth x maxHeight. */
		public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			try (InputStream in = File.OpenInput(dir, fileName)) {
				BitmapFactory.decodeStream(in, null, o);
			}
			int sample = 1;
			while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
				sample *= 2;
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = sample;
			bitmap = decode(dir, fileName, o2);
		}

		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
			Bitmap b;
			try (InputStream in = File.OpenInput(dir, fileName)) {
				b = BitmapFactory.decodeStream(in, null, o);
			}
			if (b == null)
				throw new IOException("Cannot decode image: " + fileName);
			return b;
		}

		public Bitmap getObject() {
			return bitmap;
		}
	}

	public static class RectWrapper {
		private final Rect rect = new Rect();

		public RectWrapper() {
		}

		public void Initialize(int left, int top, int right, int bottom) {
			rect.set(left, top, right, bottom);
		}

		public void setLeft(int left) {
			rect.left = left;
		}

		public void setTop(int top) {
			rect.top = top;
		}

		public void setRight(int right) {
			rect.right = right;
		}

		public void setBottom(int bottom) {
			rect.bottom = bottom;
		}

		public Rect getObject() {
			return rect;
		}
	}
}
