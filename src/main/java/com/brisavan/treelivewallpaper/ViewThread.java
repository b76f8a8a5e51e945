package com.brisavan.treelivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

/**
 * This is where you do your drawing and animation
 */
public class ViewThread extends Thread {
	Bitmap background, flakeBitmap;
	public int nCount = 0;
	private boolean run, wait;
	private long mStartTime = System.currentTimeMillis();
	private long mSpawnStartTime = System.currentTimeMillis();
	private long mElapsed, mSpawnElapsed;
	private float offset = 0;

	/**
	 * All time required elements
	 * Element object
	 * surface holder object
	 * context object
	 */
	Element element;
	private SurfaceHolder surfaceHolder;
	Context cont;

	static Integer[] mImageIds = {/*The images names listed */

	R.drawable.image01,

	R.drawable.image02,

	R.drawable.image03,

	R.drawable.image04,

	R.drawable.image05,

	R.drawable.image06,

	R.drawable.image07,

	R.drawable.image08,

	R.drawable.image09,

	R.drawable.image10,

	R.drawable.image11,

	R.drawable.image12 };

	/*viewBackgroundImageName will keep track of background image number.*/
	int viewBackgroundImageName = R.drawable.image01;

	/*viewFlakeImageName will keep track of the reference of Snow Flake*/
	int viewFlakeImageName = R.drawable.flake01;

	/*viewSpeed will keep the value of speed of Snow Flake*/
	float viewSpeed = 10.0f;

	/*viewDensity will keep track of the density of Snow Flakes*/
	float viewDensity = 30.0f;

	/*rand will be used as a random number generator*/
	Random rand = new Random();

	/*mElements holds the flakes currently on screen*/
	ElementArray mElements = new ElementArray();

	/**
	 * The constructor, does almost nothing
	 */
	public ViewThread(SurfaceHolder surfaceHolder, Context context) {
		this.surfaceHolder = surfaceHolder;
		cont = context;
		wait = true;
		// This value is used as an index into mImageIds, so it must stay between 0 and 11.
		viewBackgroundImageName = Gallery_Activity.wallpaper_position;

		viewFlakeImageName = SnowWallpaper.flakeImageName;
		viewSpeed = SnowWallpaper.speed;
		viewDensity = SnowWallpaper.density;
		flakeBitmap = Bitmap.createBitmap((BitmapFactory.decodeResource(cont
				.getResources(), SnowWallpaper.flakeImageName)));
	}

	/**
	 * Pause the animation in sync with the current thread
	 */
	public void pauseThread() {
		// Only sets the flag; run() blocks at its next check, after finishing the current frame.
		wait = true;
	}

	/**
	 * Resume the animation in sync with the current thread
	 */
	public void resumeThread() {
		// The flag is cleared before notify so the woken loop does not wait again.
		wait = false;
		synchronized (this) {
			this.notify();
		}
	}

	/**
	 * Sets whether the animating thread keeps running
	 */
	public void setRunning(boolean run) {
		this.run = run;
	}

	public void stopThread() {
		run = false;
		wait = false;
		synchronized (this) {
			this.notify();
		}

	}

	/**
	 * Does painting
	 */
	@Override
	public void run() {
		Canvas c;
		while (run) {

			synchronized (this) {
				// An if, not a while: any notify resumes drawing.
				if (wait) {
					try {
						wait();
					} catch (Exception e) {
					}
					// The pause is not movement time.
					mStartTime = System.currentTimeMillis();
				}
			}

			c = surfaceHolder.lockCanvas();
			// lockCanvas gives null when the surface is not ready, and that frame is skipped.
			if (c != null) {
				doDraw(c);
				surfaceHolder.unlockCanvasAndPost(c);
			}
		}
	}

	/**
	 * Draw the canvas. Does all the animation state updating
	 */
	private void doDraw(Canvas canvas) {

		mSpawnElapsed = System.currentTimeMillis() - mSpawnStartTime;

		// Add a new falling flake once the density interval has passed
		if (mSpawnElapsed > SnowWallpaper.density) {
			// New flakes start at the top edge, between 10% and 89% of the width, with sideways
			// speed within plus or minus speed/4, downward speed 2 to 2 + speed/2, and scale 0.4
			// to about 0.73.
			mElements
					.update(new Element(
							flakeBitmap,
							(surfaceHolder.getSurfaceFrame().width() * (rand
									.nextInt(80) + 10)) / 100, 0,
							SnowWallpaper.speed * (rand.nextFloat() - 0.5f)
									/ 2,
							2 + (rand.nextFloat() * SnowWallpaper.speed) / 2,
							0.4f + (rand.nextFloat() / 3)), -1);
			// The spawn timer restarts only after a flake is added.
			mSpawnStartTime = System.currentTimeMillis();
		}

		// Runs on the first frame only, when the surface size is known for scaling the background.
		if (nCount == 0) {
			flakeBitmap = Bitmap.createBitmap((BitmapFactory.decodeResource(
					cont.getResources(), SnowWallpaper.flakeImageName)));
			background = Bitmap
					.createScaledBitmap(Bitmap.createBitmap((BitmapFactory
							.decodeResource(cont.getResources(),
									mImageIds[viewBackgroundImageName]))),
							surfaceHolder.getSurfaceFrame().width(),
							surfaceHolder.getSurfaceFrame().height(), false);

			nCount++;
		}

		// Following code ensures that a setting change is rectified instantly
		if (viewBackgroundImageName != Gallery_Activity.wallpaper_position
				|| viewFlakeImageName != SnowWallpaper.flakeImageName
				|| viewSpeed != SnowWallpaper.speed
				|| viewDensity != SnowWallpaper.density) {
			// The copies are updated before the reload, so the reload runs once per change.
			viewBackgroundImageName = Gallery_Activity.wallpaper_position;
			viewFlakeImageName = SnowWallpaper.flakeImageName;
			viewSpeed = SnowWallpaper.speed;
			viewDensity = SnowWallpaper.density;
			flakeBitmap = Bitmap.createBitmap((BitmapFactory.decodeResource(
					cont.getResources(), SnowWallpaper.flakeImageName)));
			background = Bitmap
					.createScaledBitmap(Bitmap.createBitmap((BitmapFactory
							.decodeResource(cont.getResources(),
									mImageIds[viewBackgroundImageName]))),
							surfaceHolder.getSurfaceFrame().width(),
							surfaceHolder.getSurfaceFrame().height(), false);
		}

		canvas.drawBitmap(background, 0, 0, null);

		if (mElements.size() > 0) {
			// mElapsed is the time since the previous frame, so movement per second does not
			// depend on frame rate.
			mElapsed = System.currentTimeMillis() - mStartTime;
			for (int i = 0; i < mElements.size(); i++) {
				mElements.animate(mElapsed, i);
				element = mElements.query(i);
				// The stored position is the flake centre, so the bitmap is shifted by half its
				// size.
				canvas.drawBitmap(element.getmBitmap(), element.getX()
						- element.getmBitmap().getWidth() / 2, element.getY()
						- element.getmBitmap().getHeight() / 2, null);
			}
		}

		checkBorder();
		// Reset after drawing, so drawing time counts toward the next frame's movement.
		mStartTime = System.currentTimeMillis();
	}

	private void checkBorder() {
		if (mElements.size() > 0) {
			for (int i = 0; i < mElements.size(); i++) {
				element = mElements.query(i);

				// A flake is dropped once it is a full bitmap width past either side, a full
				// height above the top, or below the bottom edge.
				if (element.getX() < -element.getmBitmap().getWidth()
						|| (element.getX()) > surfaceHolder.getSurfaceFrame()
								.width() + element.getmBitmap().getWidth()
						|| element.getY() < -element.getmBitmap().getHeight()
						|| element.getY() > surfaceHolder.getSurfaceFrame()
								.height())
					mElements.update(null, i);
			}
		}
	}

	public void doTouchEvent(MotionEvent event) {
		// Touch flakes start at the touch point with sideways speed -2 to 2, downward speed 2 or
		// 3, and scale 0.8 to 1.0.
		mElements
				.update(new Element(flakeBitmap, event.getX(), event.getY(),
						rand.nextInt(5) - 2, rand.nextInt(2) + 2,
						0.8f + (rand.nextFloat() / 5)), -1);

	}

	public void offsetsChanged(float xOffset) {
		offset = xOffset;
	}
}
