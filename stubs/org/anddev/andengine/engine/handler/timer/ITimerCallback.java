/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
