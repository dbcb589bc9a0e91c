/*
 * Checks how GameTextureManager lays out images. Two 300x120 images stacked share a 512x256
 * texture, and four 149x400 keys side by side fill a 1024x512 texture. It also checks that regions
 * from an earlier load stay in the table, on their old texture, after a later load.
 */
package com.vallano.google.astroBoyPianoLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTextureManagerTest {

	private static void assertRegion(TextureRegion region, Texture texture, int x, int y, int width, int height) {
		assertSame(texture, region.getTexture());
		// Comparing a single string shows all four values at once when the check fails.
		assertEquals(x + "," + y + " " + width + "x" + height,
				region.getX() + "," + region.getY() + " " + region.getWidth() + "x" + region.getHeight());
	}

	@Test
	public void imagesAreStackedOrSideBySideOnAPowerOfTwoTexture() {
		GameTextureManager manager = new GameTextureManager(RuntimeEnvironment.getApplication());
		String promotion = "BabyPiano_IMG/PromotionScene/";
		manager.loadImagestoTexture(promotion, new String[]{"bp_lite_continue.png", "bp_lite_continue_jp.png"}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture stacked = manager.getTexture();
		// Width 300 rounds up to 512, and the height of 120+120 = 240 rounds up to 256.
		assertEquals("512x256", stacked.getWidth() + "x" + stacked.getHeight());
		assertRegion(manager.getTextureRegionByFilename(promotion + "bp_lite_continue.png"), stacked, 0, 0, 300, 120);
		// The second image starts right below the first, at y 120.
		assertRegion(manager.getTextureRegionByFilename(promotion + "bp_lite_continue_jp.png"), stacked, 0, 120, 300, 120);

		String piano = "BabyPiano_IMG/PianoScene/";
		manager.loadImagestoTexturebyWidth(piano, new String[]{"Piano_Key01_Up.png", "Piano_Key02_Up.png", "Piano_Key03_Up.png", "Piano_Key04_Up.png"}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture sideBySide = manager.getTexture();
		// Width 4×149 = 596 rounds up to 1024, and the height of 400 rounds up to 512.
		assertEquals("1024x512", sideBySide.getWidth() + "x" + sideBySide.getHeight());
		// The fourth key starts after three others, at 3×149 = 447.
		assertRegion(manager.getTextureRegionByFilename(piano + "Piano_Key04_Up.png"), sideBySide, 447, 0, 149, 400);
		// The earlier region still points to the stacked texture, although getTexture now returns
		// the new one.
		assertRegion(manager.getTextureRegionByFilename(promotion + "bp_lite_continue_jp.png"), stacked, 0, 120, 300, 120);
	}
}
