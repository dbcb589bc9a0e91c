/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX, mToX, mFromY, mToY;
	private final IEaseFunction mEaseFunction;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onManagedUpdate(final IEntity pItem) {
		final float percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		pItem.setPosition(mFromX + (mToX - mFromX) * percentage, mFromY + (mToY - mFromY) * percentage);
	}
}
