/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.engine.handler.timer;

/** Calls back once when its time has passed; reset() re-arms it, also from inside the callback. */
public class TimerHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private float mSecondsPassed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mTimerCallback = pTimerCallback;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if(!mTimerCallbackTriggered) {
			mSecondsPassed += pSecondsElapsed;
			if(mSecondsPassed >= mTimerSeconds) {
				mTimerCallbackTriggered = true;
				mTimerCallback.onTimePassed(this);
			}
		}
	}

	public void reset() {
		mTimerCallbackTriggered = false;
		mSecondsPassed = 0;
	}
}
