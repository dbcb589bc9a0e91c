package com.vallano.google.astroBoyPianoLite;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Base activity of the game on AndEngine.
 */
public abstract class BaseGame extends BaseGameActivity {

	// Asks the user whether to leave the game.
	protected abstract void showExit();

}
