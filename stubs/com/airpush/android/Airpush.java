package com.airpush.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Airpush ad SDK, which can't be had here. It shows no ads and sends nothing:
 * it only logs that notifications would have been started.
 */
public class Airpush {
	public Airpush(Context context, String appId, String apiKey, boolean test, boolean enableNotifications,
			boolean enableIcons) {
		Log.i("Airpush", "stand-in: no ads for " + context.getPackageName());
	}
}
