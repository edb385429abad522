/*
 * Scales all views, then stretches panel1 over the full given width and height, placing it at the
 * top-left corner.
 */
package michael.sunmoon.designerscripts;

public class LS_drawing{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height, float scale) {
// The rate is set before scaleAll, which uses it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
(views.get("panel1").vw).setLeft((int)((0d / 100 * width)));
(views.get("panel1").vw).setWidth((int)((100d / 100 * width)));
(views.get("panel1").vw).setTop((int)((0d / 100 * height)));
(views.get("panel1").vw).setHeight((int)((100d / 100 * height)));
}
}
