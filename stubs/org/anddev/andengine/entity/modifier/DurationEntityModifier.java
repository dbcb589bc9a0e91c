/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** A modifier that lasts a fixed time; subclasses apply its progress to the entity. */
public abstract class DurationEntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	private boolean mFinished;

	protected DurationEntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	protected abstract void onManagedUpdate(IEntity pItem);

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if(mFinished) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onManagedUpdate(pItem);
		mFinished = mSecondsElapsed >= mDuration;
		return used;
	}

	public boolean isFinished() {
		return mFinished;
	}

	public void reset() {
		mFinished = false;
		mSecondsElapsed = 0;
	}
}
