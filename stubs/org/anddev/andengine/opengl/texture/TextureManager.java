/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/** Keeps which textures are loaded. */
public class TextureManager {
	private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

	public synchronized boolean loadTexture(final Texture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}

	public void loadTextures(final Texture... pTextures) {
		for(final Texture texture : pTextures) {
			loadTexture(texture);
		}
	}

	public synchronized boolean unloadTexture(final Texture pTexture) {
		return mTexturesLoaded.remove(pTexture);
	}
}
