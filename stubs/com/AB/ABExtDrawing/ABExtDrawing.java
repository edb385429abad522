// Stand-in for an extra-drawing library, written from its callers: draws arcs on a canvas wrapper
// with its own rect and paint holders.
package com.AB.ABExtDrawing;

import android.graphics.Paint;
import android.graphics.RectF;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ABExtDrawing {
	public ABExtDrawing() {
	}

	public void drawArc(CanvasWrapper canvas, ABRectF oval, float startAngle, float sweepAngle, boolean useCenter, ABPaint paint) {
		canvas.canvas.drawArc(oval.rect, startAngle, sweepAngle, useCenter, paint.paint);
		canvas.Invalidate();
	}

	public static class ABRectF {
		RectF rect = new RectF();

		public ABRectF() {
		}

		public void Initialize(float left, float top, float right, float bottom) {
			rect = new RectF(left, top, right, bottom);
		}
	}

	public static class ABPaint {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public ABPaint() {
		}

		public void Initialize() {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}

		/** 0 fills, any other style draws an outline. */
		public void SetStyle(int style) {
			paint.setStyle(style == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
		}

		public void SetColor(int color) {
			paint.setColor(color);
		}

		public void SetStrokeWidth(float width) {
			paint.setStrokeWidth(width);
		}

		public void SetAlpha(int alpha) {
			paint.setAlpha(alpha);
		}
	}
}
