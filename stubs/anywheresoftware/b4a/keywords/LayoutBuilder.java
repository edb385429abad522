// Stand-in for the runtime's layout scaling, written from the designer scripts that call it.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
	/** The layouts are drawn for this screen, in dip. */
	private static final double DESIGN_WIDTH = 320, DESIGN_HEIGHT = 480;
	private static double scaleRate;
	private static int width, height;
	private static float scale = 1;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** The screen's size, in pixels, and its density, as the layout being loaded sees them. */
	public static void setScreen(int w, int h, float s) {
		width = w;
		height = h;
		scale = s;
	}

	/** Scales each view's place and size by the rate's share of how much larger the screen is than the design's. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		// Text sizes are left unchanged in this stub, while B4A's AutoScaleAll scales them as
		// well.
		double grow = (width + height) / scale / (DESIGN_WIDTH + DESIGN_HEIGHT) - 1;
		double factor = 1 + scaleRate * grow;
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) Math.round(v.vw.getLeft() * factor));
			v.vw.setTop((int) Math.round(v.vw.getTop() * factor));
			v.vw.setWidth((int) Math.round(v.vw.getWidth() * factor));
			v.vw.setHeight((int) Math.round(v.vw.getHeight() * factor));
		}
	}
}
