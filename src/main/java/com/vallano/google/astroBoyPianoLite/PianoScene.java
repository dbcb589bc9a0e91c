/*
 * Builds the piano scene: the background, two textures holding the eight Up and the eight Down key
 * images side by side, one sound for each key, and eight key sprites in a row. onExtensiveInit
 * sets the managers, folder and layout, and the loading steps that the base constructor runs
 * afterwards use them. Each sprite's touch handler swaps between its Up and Down regions and plays
 * its note on a press. PianoSceneLowRes changes only the values set in onExtensiveInit.
 */
package com.vallano.google.astroBoyPianoLite;

import android.content.Context;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * The piano: eight keys, each showing its Down image and playing its note while it is held.
 */
public class PianoScene extends GameScene {

	//Textures
	GameTextureManager keyUpTextureManager;
	GameTextureManager keyDownTextureManager;
	
	// Where the keys lie; PianoSceneLowRes sets its own in onExtensiveInit.
	String folder;
	/**
	 * Spacing between the left edges of neighbouring keys.
	 */
	int keyWidth;
	/**
	 * Left edge of the first key.
	 */
	int keyX;
	/**
	 * Top of every key.
	 */
	int keyY;

	public PianoScene(Engine engine, Context context,
			Hashtable<String, GameScene> scenes, Context mainActivityContext) {
		super(engine, context, scenes, mainActivityContext);
	}

	@Override
	protected void onExtensiveInit() {
		// These are made here and not in field initializers, because the base constructor runs the
		// loading steps before this class's initializers would run.
		keyUpTextureManager = new GameTextureManager(context);
		keyDownTextureManager = new GameTextureManager(context);
		// The keys lie as on the Welcome scene: 149 px apart from x 38.
		folder = "BabyPiano_IMG/PianoScene/";
		keyWidth = 149;
		keyX = 38;
		keyY = 307;
	}

	@Override
	public void onLoadBackground() {
		backgroundTextureManager.loadImagestoTexture(folder, new String[]{"piano_bg.png"}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Parallax factor 0.0f keeps the image fixed.
		AutoParallaxBackground background = new AutoParallaxBackground(0, 0, 0, 5);
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, backgroundTextureManager.getTextureRegionByFilename(folder + "piano_bg.png"))));
		
		engine.getTextureManager().loadTexture(backgroundTextureManager.getTexture());
		scene.setBackground(background);
	}

	@Override
	public void onLoadTextureResource() {
		String[] upFiles = new String[8];
		String[] downFiles = new String[8];
		for (int i = 0; i < 8; i++) {
			// %02d gives two-digit numbers: Piano_Key01_Up.png through Piano_Key08_Up.png.
			upFiles[i] = String.format("Piano_Key%02d_Up.png", i+1);
			downFiles[i] = String.format("Piano_Key%02d_Down.png", i+1);
		}
		// Up and Down images get separate textures, each eight keys wide: eight 149-px Up images
		// take 1192 px, which rounds up to a 2048-wide texture.
		keyUpTextureManager.loadImagestoTexturebyWidth(folder, upFiles, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		keyDownTextureManager.loadImagestoTexturebyWidth(folder, downFiles, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Both textures reach the engine before onLoadSprites cuts sprites from their regions.
		engine.getTextureManager().loadTextures(keyUpTextureManager.getTexture(), keyDownTextureManager.getTexture());
	}

	@Override
	public void onLoadSoundResource() {
		// One note a key, "Key1".."Key8".
		for (int i = 0; i < 8; i++) {
			// The sound names match the sprite keys made in onLoadSprites, which the touch handler
			// uses to fetch the note.
			soundManger.addSound(String.format("Key%d", i+1), String.format("BabyPiano_AUDIO/Piano_Key%02d.mp3", i+1));
		}
	}

	@Override
	protected void onLoadModifier() {
		
	}

	@Override
	public void onLoadSprites() {
		for (int i = 0; i < 8; i++) {
			// These are the same folder + file paths under which the managers stored the regions.
			final String upFilename = String.format("%sPiano_Key%02d_Up.png", folder, i+1);
			final String downFilename = String.format("%sPiano_Key%02d_Down.png", folder, i+1);
			final String keyString = String.format("Key%d", i+1);
			// Key i lies at keyWidth*i + keyX: in HD, Key3 (i = 2) is at 2*149+38 = 336, y 307.
			spritesTable.put(keyString, new Sprite(keyWidth*i+keyX, keyY, keyUpTextureManager.getTextureRegionByFilename(upFilename))
			{
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// A press shows the Down image and plays the note once, and the up shows the
					// Up image again. Moves change nothing but are still handled.
					if(pSceneTouchEvent.isActionDown()){
						setTextureRegion(keyDownTextureManager.getTextureRegionByFilename(downFilename));
						soundManger.getSound(keyString).play();
					} else if(pSceneTouchEvent.isActionUp()){
						setTextureRegion(keyUpTextureManager.getTextureRegionByFilename(upFilename));
					}
					// Returning true marks every touch on the key as handled.
					return true;
				}
			});
		}
	}

	@Override
	protected void onSetupScene() {
		// The up reaches the key that took the down, also when the finger has slid off it.
		scene.setTouchAreaBindingEnabled(true);
		for(int i = 0; i < 8; i++)
		{
			String keyString = String.format("Key%d", i+1);
			// Attaching makes the key drawn, and registering makes it receive touches; both use
			// the same sprite from the table.
			scene.attachChild(spritesTable.get(keyString));
			scene.registerTouchArea(spritesTable.get(keyString));
		}
	}

}
