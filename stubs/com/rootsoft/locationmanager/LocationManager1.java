// Stand-in for a location library, written from its callers, over Android's LocationManager: each
// fix raises prefix_locationchanged (longitude first).
package com.rootsoft.locationmanager;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class LocationManager1 implements LocationListener {
	private BA ba;
	private String event;
	private LocationManager manager;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.event = eventName + "_locationchanged";
		manager = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Listens to the network provider; does nothing before Initialize. */
	public void requestMobileLocation() {
		if (manager != null)
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this, Looper.getMainLooper());
	}

	public void stopMobileListening() {
		if (manager != null)
			manager.removeUpdates(this);
	}

	public void onLocationChanged(Location l) {
		ba.raiseEvent(this, event, l.getLongitude(), l.getLatitude(), l.getAltitude(), l.getAccuracy(),
				l.getBearing(), l.getProvider(), l.getSpeed(), l.getTime());
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onProviderDisabled(String provider) {
	}
}
