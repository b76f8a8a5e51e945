package com.brisavan.treelivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/** A surface whose canvas draws into a Bitmap, and that lets a ViewThread draw one frame at a time. */
class CanvasHolder implements SurfaceHolder {
	final Bitmap bitmap;
	ViewThread thread;

	CanvasHolder(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/** Runs the thread's loop on this thread for exactly one frame. */
	void frame() {
		thread.setRunning(true);
		thread.resumeThread();
		thread.run();
	}

	static int color(Context context, int drawable) {
		return BitmapFactory.decodeResource(context.getResources(), drawable).getPixel(8, 8);
	}

	public Canvas lockCanvas() {
		return new Canvas(bitmap);
	}

	public void unlockCanvasAndPost(Canvas canvas) {
		thread.setRunning(false);
	}

	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
	public void addCallback(Callback callback) {}
	public void removeCallback(Callback callback) {}
	public boolean isCreating() { return false; }
	public void setType(int type) {}
	public void setFixedSize(int width, int height) {}
	public void setSizeFromLayout() {}
	public void setFormat(int format) {}
	public void setKeepScreenOn(boolean screenOn) {}
	public Surface getSurface() { return null; }
}
