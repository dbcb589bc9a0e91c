/*
 * Tests the Welcome intro, in which the eight keys are pressed one at a time, and checks that the
 * play and full-version buttons ignore taps until the logo has landed.
 */
package com.vallano.google.astroBoyPianoLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeIntroTest {

	@Test
	public void keysGoDownAndUpOneAfterAnother() throws Exception {
		Game game = new Game("w1280dp-h800dp-land");
		// At the cumulative times 0.15, 0.25, 0.95 and 1.15 s, the test expects key 1, then key 2,
		// then key 8, and finally no key to be down.
		game.run(0.15);
		assertKeys(game, 1);
		game.run(0.1);
		assertKeys(game, 2);
		game.run(0.7);
		assertKeys(game, 8);
		game.run(0.2);
		assertKeys(game, 0);
	}

	private static void assertKeys(Game game, int down) {
		for (int i = 1; i <= 8; i++) {
			assertEquals(String.format("BabyPiano_IMG/PianoScene/Piano_Key%02d_%s.png", i, i == down ? "Down" : "Up"),
					game.asset("Welcome", "Key" + i));
		}
	}

	@Test
	public void playAndFullVersionWorkOnlyOnceTheTitleHasLanded() throws Exception {
		Game game = new Game("w1280dp-h800dp-land");
		// At 5.7 s neither tap has any effect, while at 6.0 s the logo sits at x 53 and both taps
		// work.
		game.run(5.7);
		game.tap("Welcome", "SoloButton");
		game.tap("Welcome", "Market");
		assertEquals("Welcome", game.activity.SCREEN_TAG);
		assertNull(shadowOf(game.activity).getNextStartedActivity());

		game.run(0.3);
		assertEquals(53, game.sprite("Welcome", "Logo").getX(), 0);
		game.tap("Welcome", "Market");
		assertNotNull(shadowOf(game.activity).getNextStartedActivity());
		game.tap("Welcome", "SoloButton");
		assertEquals("Promotion", game.activity.SCREEN_TAG);
	}
}
