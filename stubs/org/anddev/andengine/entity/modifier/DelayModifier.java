/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onManagedUpdate(final IEntity pItem) {
	}
}
