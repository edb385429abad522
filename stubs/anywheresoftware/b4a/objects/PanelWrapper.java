// Stand-in for the runtime's panel wrapper: a ViewGroup in a layout.
package anywheresoftware.b4a.objects;

public class PanelWrapper extends ViewWrapper<android.view.ViewGroup> {
}
