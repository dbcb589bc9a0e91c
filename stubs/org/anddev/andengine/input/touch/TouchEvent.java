/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/** A touch of one pointer, in camera coordinates. */
public class TouchEvent {
	private final int mAction;
	private final float mX;
	private final float mY;
	private final int mPointerID;

	public TouchEvent(final int pAction, final float pX, final float pY, final int pPointerID) {
		mAction = pAction;
		mX = pX;
		mY = pY;
		mPointerID = pPointerID;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public boolean isActionDown() {
		return mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == MotionEvent.ACTION_UP;
	}
}
