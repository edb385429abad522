/*
 * Positions the main screen's views after scaling them all: the label and both spinners take the
 * full width, the two radio buttons split it with margins, the earth image is a centered square
 * below the checkbox, and two half-width buttons sit side by side on the bottom edge. Each size or
 * position that reads another view's value is set after that value.
 */
package michael.sunmoon.designerscripts;

public class LS_main{

/**
 * With width 480, imgearth is 288 wide, so its left is 240 - 144 = 96 and its height is 288.
 */
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
(views.get("lblmain").vw).setWidth((int)((100d / 100 * width)));
(views.get("spinnerearth").vw).setWidth((int)((100d / 100 * width)));
(views.get("spinnerlight").vw).setWidth((int)((100d / 100 * width)));
(views.get("rbnorth").vw).setLeft((int)((4d / 100 * width)));
(views.get("rbnorth").vw).setWidth((int)((44d / 100 * width)));
(views.get("rbsouth").vw).setLeft((int)((52d / 100 * width)));
(views.get("rbsouth").vw).setWidth((int)((44d / 100 * width)));
(views.get("chkdaysaving").vw).setLeft((int)((4d / 100 * width)));
(views.get("imgearth").vw).setWidth((int)((60d / 100 * ((100d / 100 * width)))));
(views.get("imgearth").vw).setLeft((int)(((50d / 100 * width))-((views.get("imgearth").vw).getWidth() / 2.0d)));
(views.get("imgearth").vw).setHeight((views.get("imgearth").vw).getWidth());
(views.get("imgearth").vw).setTop((int) ((views.get("chkdaysaving").vw).getTop() +
(views.get("chkdaysaving").vw).getHeight() +
20d * scale));
(views.get("cmdset").vw).setLeft((int)((0d / 100 * width)));
(views.get("cmdset").vw).setWidth((int)((50d / 100 * width)));
(views.get("cmdset").vw).setTop((int)((100d / 100 * height)-((views.get("cmdset").vw).getHeight())));
(views.get("cmd_show").vw).setLeft((int)((50d / 100 * width)));
(views.get("cmd_show").vw).setWidth((int)((50d / 100 * width)));
(views.get("cmd_show").vw).setTop((int)((100d / 100 * height)-((views.get("cmd_show").vw).getHeight())));
}
}
