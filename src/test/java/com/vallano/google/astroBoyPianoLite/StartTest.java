/*
 * Robolectric launch tests. On a screen wide and tall enough, the activity reports HD and builds
 * the plain scene classes, and on a smaller one it builds the LowRes classes. Welcome shows first
 * in both cases. The last test probes the HD size limit one dp on either side.
 */
package com.vallano.google.astroBoyPianoLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void largeScreenStartsHdScenesOnWelcome() throws Exception {
		Game game = new Game("w1280dp-h800dp-land");
		assertTrue(game.activity.getHD());
		assertEquals(WelcomeScene.class, game.scene("Welcome").getClass());
		assertEquals(InfoScene.class, game.scene("Info").getClass());
		assertEquals(PianoScene.class, game.scene("Piano").getClass());
		assertEquals(PromotionScene.class, game.scene("Promotion").getClass());
		assertTrue(game.showing("Welcome"));
		assertEquals("Welcome", game.activity.SCREEN_TAG);
	}

	@Test
	public void smallScreenStartsLowResScenesOnWelcome() throws Exception {
		Game game = new Game("w480dp-h320dp-land");
		assertFalse(game.activity.getHD());
		assertEquals(WelcomeSceneLowRes.class, game.scene("Welcome").getClass());
		assertEquals(InfoSceneLowRes.class, game.scene("Info").getClass());
		assertEquals(PianoSceneLowRes.class, game.scene("Piano").getClass());
		assertEquals(PromotionSceneLowRes.class, game.scene("Promotion").getClass());
		assertTrue(game.showing("Welcome"));
	}

	@Test
	public void hdNeedsAtLeast800By550() {
		assertTrue(hdOn("w800dp-h550dp-land"));
		assertFalse(hdOn("w799dp-h550dp-land"));
		assertFalse(hdOn("w800dp-h549dp-land"));
	}

	private static boolean hdOn(String qualifiers) {
		// The qualifiers must be set before the activity is built, and create() alone is enough
		// for getHD to answer.
		RuntimeEnvironment.setQualifiers(qualifiers);
		return Robolectric.buildActivity(PianoLiteActivity.class).create().get().getHD();
	}
}
