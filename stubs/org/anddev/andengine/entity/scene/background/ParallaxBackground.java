/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;

/** Keeps its shapes; as nothing is drawn, colour and scrolling are not kept. */
public class ParallaxBackground {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public ArrayList<ParallaxEntity> getParallaxEntities() {
		return mParallaxEntities;
	}

	public static class ParallaxEntity {
		private final Sprite mShape;

		public ParallaxEntity(final float pParallaxFactor, final Sprite pShape) {
			mShape = pShape;
		}

		public Sprite getShape() {
			return mShape;
		}
	}
}
