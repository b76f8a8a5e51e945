package com.brisavan.treelivewallpaper;

import android.content.SharedPreferences;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.airpush.android.Airpush;

import java.util.Random;

/**Initializes Wallpaper
 * Focuses on event handling, from various points it receives events from.
 */
public class SnowWallpaper extends WallpaperService {


	static int backgroundImageName = R.drawable.image01;
	static int flakeImageName = R.drawable.flake01;
	static float speed = 10.0f;
	static float density = 30.0f;
	int extraFlakes;
	int position;
	Random rand = new Random();

	/**
	 * Called when an instance of the wallpaper is created
	 * @return the engine object
	 */
	@Override
	public Engine onCreateEngine() {
		return new SnowEngine();
	}

	
	public void onCreate() {
		super.onCreate();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Sets preference of user to the wallpaper upon user's action
	 * @param flakeS
	 * @param speedS
	 * @param densityS
	 */
	public void setPrefs(String flakeS,String speedS, String densityS) {
		// A value matching none of the options leaves the previous setting unchanged.
		if (flakeS.contentEquals("flakes1")) {
			flakeImageName = R.drawable.flake01;
		}
		if (flakeS.contentEquals("flakes2")) {
			flakeImageName = R.drawable.flake02;
		}
		if (flakeS.contentEquals("flakes3")) {
			flakeImageName = R.drawable.flake03;
		}
		// Speed scales both the sideways and the downward velocity of new falling flakes in
		// ViewThread.
		if(speedS.contentEquals("high")){
			speed=10;
		}
		if (speedS.contentEquals("medium")) {
			speed=6;
		}
		if (speedS.contentEquals("low")) {
			speed=3;
		}
		// Density is the minimum gap in milliseconds between new falling flakes, so "high" uses
		// the smallest gap.
		if(densityS.contentEquals("high")){
			density=30;
		}
		if (densityS.contentEquals("medium")) {
			density=60;
		}
		if (densityS.contentEquals("low")) {
			density=100;
		}
	}


	/**
	 * This class contains all the data of a Live Wallpaper
	 *
	 */
	public class SnowEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {

		private SharedPreferences mPrefs = getSharedPreferences("wallpapersettings", MODE_PRIVATE);

		/**The thread that draws and animates the wallpaper*/
		ViewThread viewThread;

		/**
		 * Constructor
		 */
		SnowEngine() {
			// Registered before the first call, so both the current values and later changes go
			// through setPrefs.
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			// The key is not read, so passing null loads all three settings at once.
			onSharedPreferenceChanged(mPrefs, null);
		}

		/**
		 * Called when engine is created
		 */
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			/** Airpush notifications are only started above API level 3 */
			if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.CUPCAKE) {
				new Airpush(getApplicationContext(),"YOUR_AIRPUSH_APP_ID","YOUR_AIRPUSH_API_KEY",false,true,true);
			}
			setTouchEventsEnabled(true);
		}

		
		@Override
		public void onDestroy() {
			super.onDestroy();
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
			// Relies on onSurfaceCreated having already created the thread.
			viewThread.setRunning(false);
		}

		/**
		 * Called when its visibility changes
		 * @param visible
		 */
		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				viewThread.resumeThread();
			} else {
				viewThread.pauseThread();
			}
		}

		
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);

			// A new thread is made for each surface, because a finished Thread cannot be started
			// again.
			viewThread = new ViewThread(getSurfaceHolder(),
					getApplicationContext());

			viewThread.setRunning(true);
			viewThread.start();

		}

		
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			boolean retry = true;
			// stopThread clears both flags and notifies, so even a paused thread wakes and leaves
			// its loop.
			viewThread.stopThread();
			// Join is retried after an interrupt so this method returns only once the thread has
			// stopped drawing.
			while (retry) {
				try {
					viewThread.join();
					retry = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		/**
		 * This is called whenever user touches the screen
		 */
		@Override
		public void onTouchEvent(MotionEvent event) {
			if (viewThread.isAlive()) {
				// Each move event adds one flake at the touch point.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					synchronized (getSurfaceHolder()) {
						viewThread.doTouchEvent(event);
					}
				}
				// Finger-up adds one flake plus 6 to 9 more, so 7 to 10 flakes burst from where the
				// finger lifts.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					synchronized (getSurfaceHolder()) {
						viewThread.doTouchEvent(event);
						extraFlakes = rand.nextInt(4) + 6;
						while (extraFlakes > 0) {
							viewThread.doTouchEvent(event);
							--extraFlakes;
						}
					}
				}
			}
			super.onTouchEvent(event);
		}

		/**
		 * This is called whenever a wallpaper preference changes
		 */
		public void onSharedPreferenceChanged(
				SharedPreferences prefs, String key) {

			String flakeS;
			String speedS;
			String densityS;
			// These defaults apply when a setting has never been saved.
			flakeS=prefs.getString("flakes", "flake1");
			speedS=prefs.getString("speed","medium");
			densityS=prefs.getString("density","high");

			setPrefs(flakeS,speedS,densityS);
			Log.i("snow", String.valueOf(position));
		}

	}

}
