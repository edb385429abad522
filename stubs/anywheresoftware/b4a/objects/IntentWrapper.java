// Stand-in for the runtime's intent wrapper: the intent that started a service.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper {
	public final Intent intent;

	public IntentWrapper(Intent intent) {
		this.intent = intent;
	}
}
