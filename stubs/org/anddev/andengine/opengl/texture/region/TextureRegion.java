/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/** A part of a texture; it keeps the asset its image came from. */
public class TextureRegion {
	private final Texture mTexture;
	private final String mAssetPath;
	private final int mX, mY, mWidth, mHeight;

	public TextureRegion(final Texture pTexture, final String pAssetPath, final int pX, final int pY, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mAssetPath = pAssetPath;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public Texture getTexture() {
		return mTexture;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
