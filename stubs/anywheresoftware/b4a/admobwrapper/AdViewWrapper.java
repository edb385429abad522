// Stand-in for the ad banner: a plain view that says "Ad". No ad service is reached; LoadAd
// shows the placeholder and raises prefix_receivead.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	public static final String SIZE_SMART_BANNER = "SMART_BANNER";
	private BA ba;
	private String prefix;
	private TextView view;

	public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
		this.ba = ba;
		this.prefix = eventName;
		view = new TextView(ba.context);
		view.setText("Ad");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.BLACK);
		view.setBackgroundColor(Color.LTGRAY);
	}

	public Object getObject() {
		return view;
	}

	/**
	 * This always succeeds here, while a real AdView can raise FailedToReceiveAd instead.
	 */
	public void LoadAd() {
		ba.raiseEventFromUI(this, prefix + "_receivead");
	}
}
