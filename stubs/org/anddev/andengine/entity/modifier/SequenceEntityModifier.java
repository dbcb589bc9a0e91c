/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs its modifiers one after another; the listener hears the start and the end of the whole. */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private final IEntityModifier[] mModifiers;
	private int mCurrent;
	private boolean mStarted;

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		mListener = pListener;
		mModifiers = pModifiers;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if(isFinished()) {
			return 0;
		}
		if(!mStarted) {
			mStarted = true;
			mListener.onModifierStarted(this, pItem);
		}
		float used = 0;
		while(!isFinished()) {
			final IEntityModifier modifier = mModifiers[mCurrent];
			used += modifier.onUpdate(pSecondsElapsed - used, pItem);
			if(!modifier.isFinished()) {
				break;
			}
			mCurrent++;
		}
		if(isFinished()) {
			mListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	public boolean isFinished() {
		return mCurrent == mModifiers.length;
	}

	public void reset() {
		for(final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
		mCurrent = 0;
		mStarted = false;
	}
}
