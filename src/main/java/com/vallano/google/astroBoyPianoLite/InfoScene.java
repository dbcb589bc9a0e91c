/*
 * Builds the information scene from a single image. onExtensiveInit sets the folder, then
 * onLoadBackground loads info_bg.png from it onto its own texture, hands that texture to the
 * engine and sets it as the scene's still background. The other steps the base constructor calls
 * add nothing.
 */
package com.vallano.google.astroBoyPianoLite;

import android.content.Context;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * The game's information page: a still background.
 */
public class InfoScene extends GameScene {

	// InfoSceneLowRes sets its own folder in onExtensiveInit.
	String folder;

	public InfoScene(Engine engine, Context context,
			Hashtable<String, GameScene> scenes, Context mainActivityContext) {
		super(engine, context, scenes, mainActivityContext);
	}

	@Override
	protected void onExtensiveInit() {
		// This runs from the base constructor before onLoadBackground. The folder field must stay
		// without an initializer, since initializers run only after super returns and would
		// overwrite this value.
		folder = "BabyPiano_IMG/InfoScene/";
	}

	@Override
	public void onLoadBackground() {
		backgroundTextureManager.loadImagestoTexture(folder, new String[]{"info_bg.png"}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Parallax factor 0.0f keeps the image fixed.
		AutoParallaxBackground background = new AutoParallaxBackground(0, 0, 0, 5);
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, backgroundTextureManager.getTextureRegionByFilename(folder + "info_bg.png"))));
		
		// The texture goes to the engine's texture manager so that the background sprite can be
		// drawn.
		engine.getTextureManager().loadTexture(backgroundTextureManager.getTexture());
		scene.setBackground(background);
	}

	@Override
	public void onLoadTextureResource() {
		
	}

	@Override
	public void onLoadSoundResource() {
		
	}

	@Override
	protected void onLoadModifier() {
		
	}

	@Override
	public void onLoadSprites() {
		
	}

	@Override
	protected void onSetupScene() {
		
	}

}
