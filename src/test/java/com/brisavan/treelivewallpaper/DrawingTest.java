/*
 * Each test fixes the settings (flake02, speed 3, density 1000, background 3) and builds a
 * ViewThread over a 1000×1000 CanvasHolder. It then runs single frames and inspects the thread's
 * mElements and the bitmap's pixels. Element motion and ElementArray's indexing and locking are
 * also checked on their own.
 */
package com.brisavan.treelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
	Context context = RuntimeEnvironment.getApplication();
	CanvasHolder holder = new CanvasHolder(1000, 1000);

	@Before
	public void chooseSettings() {
		SnowWallpaper.flakeImageName = R.drawable.flake02;
		SnowWallpaper.speed = 3;
		// The test expects no flake on the first frame and one after 1100 ms, so a density of 1000
		// works as about a second between new flakes.
		SnowWallpaper.density = 1000;
		Gallery_Activity.wallpaper_position = 3;
		holder.thread = new ViewThread(holder, context);
	}

	@Test
	public void drawsTheChosenBackgroundAndANewFlakeOnceTheDensityIntervalHasPassed() throws Exception {
		holder.frame();
		assertEquals(0, holder.thread.mElements.size());
		// The pixel at (99, 999) lies near the bottom-left, and no flake exists yet to cover it.
		assertEquals(CanvasHolder.color(context, R.drawable.image04), holder.bitmap.getPixel(99, 999));

		Thread.sleep(1100);
		holder.frame();
		assertEquals(1, holder.thread.mElements.size());
		Element flake = holder.thread.mElements.query(0);
		assertEquals(CanvasHolder.color(context, R.drawable.flake02),
				holder.bitmap.getPixel((int) flake.getX(), (int) flake.getY()));
	}

	@Test
	public void dropsAFlakeOnceItIsPastAnEdge() {
		Bitmap bitmap = holder.thread.flakeBitmap;
		// y = 1001 is past the 1000-pixel bottom edge and 999 is inside it, so the frame must drop
		// only the first.
		Element below = new Element(bitmap, 50, 1001, 0, 0, 1);
		Element inside = new Element(bitmap, 50, 999, 0, 0, 1);
		holder.thread.mElements.update(below, -1);
		holder.thread.mElements.update(inside, -1);
		holder.frame();
		assertEquals(1, holder.thread.mElements.size());
		assertSame(inside, holder.thread.mElements.query(0));
	}

	@Test
	public void flakeMovesItsSpeedEvery20Milliseconds() {
		Element flake = new Element(holder.thread.flakeBitmap, 10, 20, 3, -1, 0.5f);
		// 40 ms is two 20 ms steps: x = 10 + 2·3 = 16 and y = 20 + 2·(-1) = 18.
		flake.animate(40);
		assertEquals(16f, flake.getX(), 0f);
		assertEquals(18f, flake.getY(), 0f);
	}

	@Test
	public void elementArrayAppendsRemovesAndAnswersNullOutOfRange() {
		ElementArray array = new ElementArray();
		Element a = new Element(holder.thread.flakeBitmap, 1, 1, 0, 0, 1);
		Element b = new Element(holder.thread.flakeBitmap, 2, 2, 0, 0, 1);
		array.update(a, -1);
		array.update(b, -1);
		// Index -1 appends; with index 0 the list goes from [a, b] to [b], so the entry at that
		// index is removed.
		array.update(b, 0);
		assertEquals(1, array.size());
		assertSame(b, array.query(0));
		assertNull(array.query(1));
		assertNull(array.query(-1));
	}

	@Test
	public void elementArrayReadWaitsWhileTheTouchThreadChangesTheList() throws Exception {
		ElementArray array = new ElementArray();
		Thread drawing = new Thread(() -> array.query(0));
		// Holding the list's monitor plays the touch thread in mid-change, so a query made
		// meanwhile must show as BLOCKED.
		synchronized (array.mElements) {
			drawing.start();
			// join(500) only waits; leaving the block frees the lock so the final join can return.
			drawing.join(500);
			assertEquals(Thread.State.BLOCKED, drawing.getState());
		}
		drawing.join();
	}
}
