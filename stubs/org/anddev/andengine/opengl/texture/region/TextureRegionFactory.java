/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	/** Reads only the image's size; a missing asset or one that does not fit at x, y fails. */
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing asset: " + pAssetPath, e);
		}
		if(options.outWidth <= 0 || pTexturePositionX < 0 || pTexturePositionY < 0
				|| pTexturePositionX + options.outWidth > pTexture.getWidth() || pTexturePositionY + options.outHeight > pTexture.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " does not fit into the texture at " + pTexturePositionX + "," + pTexturePositionY);
		}
		return new TextureRegion(pTexture, pAssetPath, pTexturePositionX, pTexturePositionY, options.outWidth, options.outHeight);
	}
}
