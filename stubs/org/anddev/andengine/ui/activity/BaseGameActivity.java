/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

/**
 * Loads the game once on first resume; its content is a blank View, not AndEngine's GL render
 * surface.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameLoaded;

	public abstract Engine onLoadEngine();
	public abstract void onLoadResources();
	public abstract Scene onLoadScene();
	public abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		final View view = new View(this);
		view.setOnTouchListener(mEngine);
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!mGameLoaded) {
			mGameLoaded = true;
			onLoadResources();
			mEngine.setScene(onLoadScene());
			onLoadComplete();
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		if(pHasWindowFocus && isResumed()) {
			mEngine.start();
		} else {
			mEngine.stop();
		}
	}
}
