// Stand-in for the runtime's message box state: the dialog that Common.Msgbox shows last.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog current;

	public static void dismiss(boolean dismissing) {
		isDismissing = dismissing;
		if (current != null)
			current.dismiss();
		current = null;
	}
}
