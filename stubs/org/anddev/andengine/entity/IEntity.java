/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	void onUpdate(float pSecondsElapsed);
}
