package com.brisavan.treelivewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

/**Starts the Airpush notifications when the device has booted*/

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs on every broadcast this receiver gets; the constructor call does the work and the
		// instance is not kept.
		new Airpush(context,"YOUR_AIRPUSH_APP_ID","YOUR_AIRPUSH_API_KEY",false,true,true);
	}
}
