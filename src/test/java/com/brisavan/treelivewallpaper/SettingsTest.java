/*
 * Checks that settings reach SnowWallpaper's static flakeImageName, speed and density, and from
 * there a ViewThread on its next frame. One test edits the three ListPreferences on a live
 * settings screen; the other calls setPrefs with each level and with unknown values.
 */
package com.brisavan.treelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.ListPreference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/** Held here: SharedPreferences keep their listeners only weakly. */
	SnowWallpaper.SnowEngine engine;

	@Test
	public void choicesOnTheSettingsScreenReachTheWallpaperAndItsRunningThread() {
		SnowWallpaper service = Robolectric.setupService(SnowWallpaper.class);
		engine = (SnowWallpaper.SnowEngine) service.onCreateEngine();
		CanvasHolder holder = new CanvasHolder(1000, 1000);
		holder.thread = new ViewThread(holder, service);

		SnowWallpaperSettings settings = Robolectric.setupActivity(SnowWallpaperSettings.class);
		((ListPreference) settings.findPreference("flakes")).setValue("flakes3");
		((ListPreference) settings.findPreference("speed")).setValue("low");
		((ListPreference) settings.findPreference("density")).setValue("low");
		// Runs the main looper's pending work, so the change has been delivered before the statics
		// are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(R.drawable.flake03, SnowWallpaper.flakeImageName);
		assertEquals(3f, SnowWallpaper.speed, 0f);
		assertEquals(100f, SnowWallpaper.density, 0f);
		// The thread was built before the change; one frame must be enough for it to take up
		// flake03 and load its bitmap.
		holder.frame();
		assertEquals(R.drawable.flake03, holder.thread.viewFlakeImageName);
		assertEquals(CanvasHolder.color(service, R.drawable.flake03), holder.thread.flakeBitmap.getPixel(8, 8));
	}

	@Test
	public void setPrefsTakesEachOptionAndKeepsTheSettingForAnUnknownValue() {
		SnowWallpaper wallpaper = new SnowWallpaper();
		int[] flakes = {R.drawable.flake01, R.drawable.flake02, R.drawable.flake03};
		String[] levels = {"high", "medium", "low"};
		float[] speeds = {10, 6, 3};
		float[] densities = {30, 60, 100};
		for (int i = 0; i < 3; i++) {
			wallpaper.setPrefs("flakes" + (i + 1), levels[i], levels[i]);
			assertEquals(flakes[i], SnowWallpaper.flakeImageName);
			assertEquals(speeds[i], SnowWallpaper.speed, 0f);
			assertEquals(densities[i], SnowWallpaper.density, 0f);
		}
		// None of "flake1", "fast" or "" matches an option, so each setting stays as the last loop
		// pass left it: flake03, 3 and 100.
		wallpaper.setPrefs("flake1", "fast", "");
		assertEquals(R.drawable.flake03, SnowWallpaper.flakeImageName);
		assertEquals(3f, SnowWallpaper.speed, 0f);
		assertEquals(100f, SnowWallpaper.density, 0f);
	}
}
