/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Entity {
	private final String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY);
		mText = pText;
	}

	public String getText() {
		return mText;
	}

	public void setVertexBufferManaged(final boolean pVertexBufferManaged) {
	}
}
