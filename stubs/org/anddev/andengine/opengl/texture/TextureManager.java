/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.opengl.texture;

/** Nothing is drawn, so no texture is uploaded. */
public class TextureManager {
	public void loadTexture(final Texture pTexture) {
	}

	public void loadTextures(final Texture... pTextures) {
	}

	public void unloadTexture(final Texture pTexture) {
	}
}
