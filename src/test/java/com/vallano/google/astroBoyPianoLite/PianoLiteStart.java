/*
 * Manual run that builds screen qualifiers from the "screen" property, lets the game run for 7 s
 * and prints what is showing. It prints the current scene's tag, the resolution mode and the
 * background. It then prints each child of the engine's scene with its table name, position, and
 * image or text.
 */
package com.vallano.google.astroBoyPianoLite;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game (mvn -q test -Dtest=PianoLiteStart, -Dscreen=480x320 for the low-resolution
 * mode), lets about 7 s of game time run and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PianoLiteStart {

	@Test
	public void start() throws InterruptedException {
		// Defaults to "1280x800" when the property is unset; "480x320" becomes w480dp-h320dp-land.
		String[] screen = System.getProperty("screen", "1280x800").split("x");
		Game game = new Game("w" + screen[0] + "dp-h" + screen[1] + "dp-land");
		game.run(7);
		GameScene current = game.scene(game.activity.SCREEN_TAG);
		Scene scene = game.engine().getScene();
		System.out.println("SCREEN_TAG: " + game.activity.SCREEN_TAG + " (" + (game.activity.getHD() ? "HD" : "low-res") + ")");
		System.out.println("background: " + game.background(game.activity.SCREEN_TAG));
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity child = scene.getChild(i);
			String what = child instanceof ChangeableText ? "text \"" + ((ChangeableText) child).getText() + "\""
					: ((Sprite) child).getTextureRegion().getAssetPath();
			String name = "";
			// The name is found by comparing identity; a child that is not in spritesTable prints
			// an empty name.
			for (String key : current.spritesTable.keySet()) {
				if (current.spritesTable.get(key) == child) {
					name = key;
				}
			}
			System.out.println(String.format("%-12s at %4.0f,%4.0f  %s", name, child.getX(), child.getY(), what));
		}
	}
}
