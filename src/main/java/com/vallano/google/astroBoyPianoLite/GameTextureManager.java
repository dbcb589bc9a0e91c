/*
 * Measures the images of one folder and makes a texture large enough to hold them in a row or a
 * column, then cuts one region for each image at its offset. Regions are kept by their folder and
 * file path in a table that keeps them through later loads. getTexture returns only the texture of
 * the latest load, which the caller must load into the engine's texture manager.
 */
package com.vallano.google.astroBoyPianoLite;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * Puts asset images on textures and keeps their regions by path (folder + file). Each load makes
 * a new texture, sized to the next power of two that holds its images.
 */
public class GameTextureManager {

	Context context;
	Texture texture;
	Hashtable<String, TextureRegion> textureRegionTable = new Hashtable<String, TextureRegion>();
	
	public GameTextureManager(Context context) {
		this.context = context;
	}
	
	// The images are stacked one under another.
	public void loadImagestoTexture(String folder, String[] files, TextureOptions textureOptions){
		loadImages(folder, files, textureOptions, false);
	}
	
	// The images are placed side by side.
	public void loadImagestoTexturebyWidth(String folder, String[] files, TextureOptions textureOptions){
		loadImages(folder, files, textureOptions, true);
	}
	
	private void loadImages(String folder, String[] files, TextureOptions textureOptions, boolean byWidth){
		int width = 0;
		int height = 0;
		for (String file : files) {
			BitmapFactory.Options options = readSize(folder + file);
			// Side by side, the widths add and the height is the tallest; stacked, the heights add
			// and the width is the widest. Example: two 300x120 images stacked need 300x240.
			width = byWidth ? width + options.outWidth : Math.max(width, options.outWidth);
			height = byWidth ? Math.max(height, options.outHeight) : height + options.outHeight;
		}
		// Each side is rounded up on its own: 300x240 becomes a 512x256 texture.
		texture = new Texture(powerOfTwo(width), powerOfTwo(height), textureOptions);
		int position = 0;
		for (String file : files) {
			TextureRegion textureRegion = TextureRegionFactory.createFromAsset(texture, context, folder + file,
					byWidth ? position : 0, byWidth ? 0 : position);
			textureRegionTable.put(folder + file, textureRegion);
			// The next image's offset grows by the size of the region just cut, so the images lie
			// edge to edge.
			position += byWidth ? textureRegion.getWidth() : textureRegion.getHeight();
		}
	}
	
	private BitmapFactory.Options readSize(String path){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is decoded, which fills outWidth and outHeight without allocating
		// pixels.
		options.inJustDecodeBounds = true;
		try {
			InputStream inputStream = context.getAssets().open(path);
			BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing image: " + path, e);
		}
		return options;
	}
	
	private static int powerOfTwo(int size){
		// Doubles from 1 until it reaches size: 0 or 1 gives 1, 300 gives 512, and 596 gives 1024.
		int powerOfTwo = 1;
		while (powerOfTwo < size) {
			powerOfTwo *= 2;
		}
		return powerOfTwo;
	}
	
	public Texture getTexture(){
		return texture;
	}
	
	public TextureRegion getTextureRegionByFilename(String filename){
		return textureRegionTable.get(filename);
	}
}
