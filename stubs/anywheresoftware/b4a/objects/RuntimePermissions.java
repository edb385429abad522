// Stand-in for the runtime's permissions helper, written from its callers: the answer reaches
// the module's activity_permissionresult sub.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

	/** Already granted: the result event comes at once; else the current activity asks Android. */
	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			ba.raiseEventFromDifferentThread(this, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
			return;
		}
		BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		if (activityBA != null)
			activityBA.activity.requestPermissions(new String[] {permission}, 1);
	}
}
