/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.opengl.font;

/** Nothing is drawn, so a loaded font needs nothing kept. */
public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
