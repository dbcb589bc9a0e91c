package com.vallano.google.astroBoyPianoLite;

import android.content.Context;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Base of every scene. The constructor runs the steps of the subclass in the order that they
 * depend on each other, so a subclass has its whole scene once it is constructed.
 */
public abstract class GameScene {

	protected Engine engine;
	protected Context context;
	protected Hashtable<String, GameScene> scenes;
	protected Context mainActivityContext;
	protected Scene scene = new Scene();
	
	//Textures
	protected GameTextureManager backgroundTextureManager;
	protected GameTextureManager textureManager;
	
	//Sound
	protected GameSoundManager soundManger;
	
	protected Hashtable<String, Sprite> spritesTable = new Hashtable<String, Sprite>();
	protected Hashtable<String, IEntityModifier> modifiersTable = new Hashtable<String, IEntityModifier>();
	
	public GameScene(Engine engine, Context context,
			Hashtable<String, GameScene> scenes, Context mainActivityContext) {
		this.engine = engine;
		this.context = context;
		this.scenes = scenes;
		this.mainActivityContext = mainActivityContext;
		backgroundTextureManager = new GameTextureManager(context);
		textureManager = new GameTextureManager(context);
		soundManger = new GameSoundManager(engine, context);
		
		onExtensiveInit();
		onLoadBackground();
		onLoadTextureResource();
		onLoadSoundResource();
		// Sprites may register the modifiers, so these are made first.
		onLoadModifier();
		onLoadSprites();
		onSetupScene();
	}
	
	public Scene getScene(){
		return scene;
	}
	
	protected abstract void onExtensiveInit();
	
	protected abstract void onLoadBackground();
	
	protected abstract void onLoadTextureResource();
	
	protected abstract void onLoadSoundResource();
	
	protected abstract void onLoadModifier();
	
	protected abstract void onLoadSprites();
	
	protected abstract void onSetupScene();
	
}
