/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity {
	private TextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public void setTextureRegion(final TextureRegion pTextureRegion) {
		mTextureRegion = pTextureRegion;
	}

	/**
	 * Tests only the unscaled, unrotated region rectangle, whereas AndEngine tests the shape after
	 * scale and rotation.
	 */
	public boolean contains(final float pX, final float pY) {
		return pX >= getX() && pX < getX() + mTextureRegion.getWidth() && pY >= getY() && pY < getY() + mTextureRegion.getHeight();
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
