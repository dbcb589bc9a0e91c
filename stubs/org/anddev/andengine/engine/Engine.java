/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/** Runs the current scene's updates on the main looper, about 60 times a second, and hands it the touches. */
public class Engine implements View.OnTouchListener {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private MultiTouchController mTouchController;
	private volatile Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	/**
	 * Updates run on the main looper here, whereas AndEngine runs them on its own update thread.
	 */
	private final Runnable mTick = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final Scene scene = mScene;
			if(scene != null) {
				scene.onUpdate((now - mLastTick) / 1000f);
			}
			mLastTick = now;
			mHandler.postDelayed(this, 16);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
	}

	public void start() {
		if(!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, 16);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	/**
	 * Without sound in the options this returns null, whereas AndEngine throws an
	 * IllegalStateException.
	 */
	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void setTouchController(final MultiTouchController pTouchController) {
		mTouchController = pTouchController;
	}

	/** Without the multi-touch controller only the first pointer reaches the scene. */
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		final Scene scene = mScene;
		if(scene == null) {
			return false;
		}
		final float scaleX = mEngineOptions.getCamera().getWidth() / pView.getWidth();
		final float scaleY = mEngineOptions.getCamera().getHeight() / pView.getHeight();
		final int action = pEvent.getActionMasked();
		if(mTouchController != null) {
			mTouchController.onHandleMotionEvent(pEvent, scene, scaleX, scaleY);
		} else if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
			scene.onSceneTouchEvent(new TouchEvent(action, pEvent.getX(0) * scaleX, pEvent.getY(0) * scaleY, pEvent.getPointerId(0)));
		}
		return true;
	}
}
