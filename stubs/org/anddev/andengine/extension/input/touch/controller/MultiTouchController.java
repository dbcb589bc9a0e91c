/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.extension.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;

/** Hands every pointer's down, move and up to the scene as its own TouchEvent. */
public class MultiTouchController {
	public MultiTouchController() throws MultiTouchException {
	}

	public void onHandleMotionEvent(final MotionEvent pEvent, final Scene pScene, final float pScaleX, final float pScaleY) {
		final int action = pEvent.getActionMasked();
		if(action == MotionEvent.ACTION_MOVE) {
			for(int i = 0; i < pEvent.getPointerCount(); i++) {
				pScene.onSceneTouchEvent(new TouchEvent(action, pEvent.getX(i) * pScaleX, pEvent.getY(i) * pScaleY, pEvent.getPointerId(i)));
			}
			return;
		}
		final int index = pEvent.getActionIndex();
		final int single = action == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN
				: action == MotionEvent.ACTION_POINTER_UP ? MotionEvent.ACTION_UP : action;
		pScene.onSceneTouchEvent(new TouchEvent(single, pEvent.getX(index) * pScaleX, pEvent.getY(index) * pScaleY, pEvent.getPointerId(index)));
	}
}
