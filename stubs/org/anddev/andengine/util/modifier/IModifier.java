/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds of pSecondsElapsed that it used. */
	float onUpdate(float pSecondsElapsed, T pItem);
	boolean isFinished();
	void reset();
}
