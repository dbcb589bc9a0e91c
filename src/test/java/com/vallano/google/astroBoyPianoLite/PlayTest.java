/*
 * Robolectric tests of the play counter and the rating prompt it triggers. Each play taps
 * Welcome's SoloButton, which opens Promotion, and then goes back. The counter carries over to a
 * second Game in the same test. On the fifth play a dialog with the rate_title text appears. Yes
 * records the rating, opens the market page and stops later prompts, while No closes the dialog
 * without doing either.
 */
package com.vallano.google.astroBoyPianoLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Landscape 1280 by 800 dp, large enough for the HD scenes.
	 */
	private static final String HD = "w1280dp-h800dp-land";

	/**
	 * Each round also checks the screen tag, so a tap that does not reach Promotion fails here
	 * instead of quietly miscounting plays.
	 */
	private static void play(Game game, int times) {
		for (int i = 0; i < times; i++) {
			game.tap("Welcome", "SoloButton");
			assertTrue(game.showing("Promotion"));
			assertEquals("Promotion", game.activity.SCREEN_TAG);
			game.back();
		}
	}

	@Test
	public void playCountsAcrossLaunchesAndAsksForARatingOnTheFifth() throws Exception {
		Game game = new Game(HD);
		// Seven seconds lets the Welcome title land, since SoloButton ignores taps before that.
		game.run(7);
		play(game, 4);
		assertEquals(4, AppUtil.getPlayCounter(game.activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The second launch continues from 4, so one play makes 5 and brings up the prompt.
		Game again = new Game(HD);
		again.run(7);
		play(again, 1);
		assertEquals(5, AppUtil.getPlayCounter(again.activity));
		AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals(AppUtil.getText(again.activity, "rate_title"), shadowOf(prompt).getTitle());
	}

	private static AlertDialog promptOfFifthPlay(Game game) {
		game.run(7);
		play(game, 5);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void yesMarksRatedOpensTheGamesStorePageAndEndsThePrompts() throws Exception {
		Game game = new Game(HD);
		AlertDialog prompt = promptOfFifthPlay(game);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the click handler that the dialog posted to the main looper, before its effects are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppUtil.getRated(game.activity));
		assertEquals("market://details?id=com.vallano.google.astroBoyPianoLite",
				shadowOf(game.activity).getNextStartedActivity().getDataString());
		// After Yes, five more plays show no new dialog, because the latest one is still the first
		// prompt.
		play(game, 5);
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noNeitherRatesNorOpensTheStore() throws Exception {
		Game game = new Game(HD);
		AlertDialog prompt = promptOfFifthPlay(game);
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prompt.isShowing());
		assertFalse(AppUtil.getRated(game.activity));
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}
}
