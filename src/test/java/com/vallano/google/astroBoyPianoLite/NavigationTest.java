/*
 * Drives scene changes as a user would on the HD screen. Info, and Solo followed by Continue, open
 * their scenes, and back returns to Welcome. Back on Welcome opens an exit dialog, whose No keeps
 * the game and whose Yes finishes the activity. A last test checks that the Welcome logo keeps
 * moving while the dialog holds the window focus.
 */
package com.vallano.google.astroBoyPianoLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class NavigationTest {

	private static final String HD = "w1280dp-h800dp-land";

	private static void assertOn(Game game, String name) {
		assertTrue(game.showing(name));
		// A scene counts as current only when the engine shows it and SCREEN_TAG names it.
		assertEquals(name, game.activity.SCREEN_TAG);
	}

	@Test
	public void infoAndContinueOpenTheirScenesAndBackReturnsToWelcome() throws Exception {
		Game game = new Game(HD);
		game.run(7);
		game.tap("Welcome", "Info");
		assertOn(game, "Info");
		game.back();
		assertOn(game, "Welcome");
		// SoloButton leads to the Promotion scene, and its Continue leads on to the piano.
		game.tap("Welcome", "SoloButton");
		game.tap("Promotion", "Continue");
		assertOn(game, "Piano");
		game.back();
		assertOn(game, "Welcome");
	}

	private static AlertDialog exitDialog(Game game) {
		game.back();
		// Robolectric keeps the latest dialog shown, which after this back press is the exit
		// dialog.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling after the click runs what the button's handler posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backOnWelcomeAsksToExit() throws Exception {
		Game game = new Game(HD);
		AlertDialog dialog = exitDialog(game);
		assertEquals(AppUtil.getText(game.activity, "exit_title"), shadowOf(dialog).getTitle());
		assertEquals(AppUtil.getText(game.activity, "exit_text"), shadowOf(dialog).getMessage());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// No only dismisses: the activity keeps running and Welcome is still showing.
		assertFalse(game.activity.isFinishing());
		assertOn(game, "Welcome");
		click(exitDialog(game), DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void theGameRunsOnWhileTheExitDialogTakesTheFocus() throws Exception {
		Game game = new Game(HD);
		click(exitDialog(game), DialogInterface.BUTTON_NEGATIVE);
		game.controller.windowFocusChanged(false);
		game.run(7);
		// When focus goes with no dialog up, the logo is at x 1400 after 7 s.
		assertEquals(1400, game.sprite("Welcome", "Logo").getX(), 0);

		game.controller.windowFocusChanged(true);
		exitDialog(game);
		game.controller.windowFocusChanged(false);
		game.run(7);
		// When the exit dialog takes the focus, the same 7 s bring the logo to x 53, so the game
		// ran on.
		assertEquals(53, game.sprite("Welcome", "Logo").getX(), 0);
	}
}
