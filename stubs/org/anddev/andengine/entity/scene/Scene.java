/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<TimerHandler> mUpdateHandlers = new ArrayList<TimerHandler>();
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private final SparseArray<Sprite> mTouchAreaBindings = new SparseArray<Sprite>();
	private boolean mTouchAreaBindingEnabled;
	private ParallaxBackground mBackground;

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final ParallaxBackground pBackground) {
		mBackground = pBackground;
	}

	public ParallaxBackground getBackground() {
		return mBackground;
	}

	public void registerUpdateHandler(final TimerHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	/**
	 * The background is never updated here, unlike AndEngine's scene, which updates it every
	 * frame.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for(int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
	}

	/** The last registered area that contains the touch gets it first; with binding on, a pointer's move and up go to the area that took its down. */
	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final Sprite bound = mTouchAreaBindings.get(pTouchEvent.getPointerID());
		if(mTouchAreaBindingEnabled && bound != null && !pTouchEvent.isActionDown()) {
			// Only an up releases the binding here, whereas AndEngine also releases it on cancel.
			if(pTouchEvent.isActionUp()) {
				mTouchAreaBindings.remove(pTouchEvent.getPointerID());
			}
			return bound.onAreaTouched(pTouchEvent, pTouchEvent.getX() - bound.getX(), pTouchEvent.getY() - bound.getY());
		}
		for(int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final Sprite area = mTouchAreas.get(i);
			if(area.contains(pTouchEvent.getX(), pTouchEvent.getY())
					&& area.onAreaTouched(pTouchEvent, pTouchEvent.getX() - area.getX(), pTouchEvent.getY() - area.getY())) {
				if(mTouchAreaBindingEnabled && pTouchEvent.isActionDown()) {
					mTouchAreaBindings.put(pTouchEvent.getPointerID(), area);
				}
				return true;
			}
		}
		return false;
	}
}
