/*
 * Drives a SnowEngine through the calls a wallpaper host makes, from creation, surface and
 * visibility through touches to surface loss. It checks that the ViewThread starts, gains flakes
 * on touch and ends. A second test reads the manifest through PackageManager to check the
 * wallpaper service, its bind permission, its settings activity and the boot receiver.
 */
package com.brisavan.treelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void engineStartedByTheHostAddsFlakesOnTouchAndStopsWithItsSurface() throws Exception {
		SnowWallpaper service = Robolectric.setupService(SnowWallpaper.class);
		SnowWallpaper.SnowEngine engine = (SnowWallpaper.SnowEngine) service.onCreateEngine();
		// These three calls follow the host's order, and the thread is checked as alive only once
		// all have run.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		ElementArray flakes = engine.viewThread.mElements;
		assertTrue(engine.viewThread.isAlive());

		// A move adds exactly one flake at the touch point (40, 50).
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 50, 0));
		assertEquals(1, flakes.size());
		assertEquals(40f, flakes.query(0).getX(), 0f);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 50, 0));
		// Less the one flake from the move, a lift must add between 7 and 10.
		int burst = flakes.size() - 1;
		assertTrue("burst of " + burst, burst >= 7 && burst <= 10);
		// A press must add no flake.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 50, 0));
		assertEquals(burst + 1, flakes.size());

		// Losing the surface must end the thread, not only pause it.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertFalse(engine.viewThread.isAlive());
	}

	@Test
	public void manifestListsTheWallpaperForThePickerAndTheBootReceiver() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> services = pm.queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(1, services.size());
		// The system binds only to wallpaper services guarded by this permission.
		assertEquals("android.permission.BIND_WALLPAPER", services.get(0).serviceInfo.permission);
		WallpaperInfo info = new WallpaperInfo(context, services.get(0));
		assertEquals(SnowWallpaper.class.getName(), info.getServiceName());
		assertEquals(SnowWallpaperSettings.class.getName(), info.getSettingsActivity());

		List<ResolveInfo> receivers = pm.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
		// Only the first match is checked, so other boot receivers may also be listed.
		assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);
	}
}
