/*
 * Holds one sprite's position, speed and a copy of its bitmap, resized once by the scale factor;
 * animate moves the position by elapsed time before callers read it for drawing.
 */
package com.brisavan.treelivewallpaper;

import android.graphics.Bitmap;

/**The object to contain the element to be drawn. Contains all the elements required to be
 * drawn on the screen
 */
public class Element {
	private float mX;
	private  float mY;
	private float mSpeedX;
	private float mSpeedY;
	private float scale;
	private Bitmap mBitmap;

	/**
	 * A scale of 0.5 turns a 40x40 source into 20x20, with both sizes truncated to int.
	 */
	public Element(Bitmap bitmap, float x, float y, float speedX, float speedY, float scl) {
		mX = x;
		mY = y;
		mSpeedX = speedX;
		mSpeedY = speedY;
		scale = scl;
		mBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), false);
	}
	
	public float getX() {
		return mX;
	}

	public void setX(float x) {
		this.mX = x;
	}

	public float getY() {
		return mY;
	}

	public void setY(float y) {
		this.mY = y;
	}
	
	public float getmSpeedX() {
		return mSpeedX;
	}

	public void setmSpeedX(float mSpeedX) {
		this.mSpeedX = mSpeedX;
	}

	public float getmSpeedY() {
		return mSpeedY;
	}

	public void setmSpeedY(float mSpeedY) {
		this.mSpeedY = mSpeedY;
	}

	public float getScale() {
		return scale;
	}

	/**
	 * Changes only the stored factor; the bitmap keeps the size set in the constructor.
	 */
	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Speed counts pixels per 20 ms: speedY 3 over 40 ms adds 6 to y.
	 */
	public void animate(long elapsedTime) {
		mX += mSpeedX * (elapsedTime / 20.0f);
		mY += mSpeedY * (elapsedTime / 20.0f);
	}

	public Bitmap getmBitmap() {
		return mBitmap;
	}
}
