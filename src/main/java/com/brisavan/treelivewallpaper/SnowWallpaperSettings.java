package com.brisavan.treelivewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen: flake, speed and density, and the way to the background gallery
 */
public class SnowWallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The name SnowWallpaper.SnowEngine reads its settings from
		getPreferenceManager().setSharedPreferencesName("wallpapersettings");
		addPreferencesFromResource(R.xml.wallpapersettings);
	}
}
