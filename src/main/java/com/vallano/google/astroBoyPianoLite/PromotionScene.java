/*
 * Shows the lite app's promotion screen: a fixed background plus two touchable buttons. One button
 * opens the Piano scene, and the other opens the full app's store page. The two button managers
 * are created in onExtensiveInit, filled and loaded in onLoadTextureResource, read for regions in
 * onLoadSprites, and the sprites are attached in onSetupScene, so those steps must run in that
 * order. updateBackground later swaps the background image for a language code.
 */
package com.vallano.google.astroBoyPianoLite;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class PromotionScene extends GameScene{

	AutoParallaxBackground autoParallaxBackground;
	/**
	 * Each manager packs all five language variants of one button image into a single texture; the
	 * sprite selects one by the path AppUtil.getImagePath returns.
	 */
	GameTextureManager continueLocalizationManager;
	GameTextureManager marketLocalizationManager;

	public PromotionScene(Engine engine, Context context, Hashtable<String, GameScene> scenes, Context mainActivityContext) {
		super(engine, context, scenes, mainActivityContext);
	}

	@Override
	protected void onExtensiveInit() {
		// These must exist before onLoadTextureResource fills them and onLoadSprites reads regions
		// from them.
		continueLocalizationManager = new GameTextureManager(context);
		marketLocalizationManager = new GameTextureManager(context);
	}

	@Override
	public void onLoadBackground() {
		backgroundTextureManager.loadImagestoTexture(
						"BabyPiano_IMG/PromotionScene/",
						new String[]{"bp_lite_promotion.png"},
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Background colour is black with a change rate of 5, but the single entity has parallax
		// factor 0, so the image never scrolls.
		autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PromotionScene/bp_lite_promotion.png"))));
		
		// Registers the packed texture with the engine so the background sprite's region can be
		// drawn.
		engine.getTextureManager().loadTexture(backgroundTextureManager.getTexture());

		scene.setBackground(autoParallaxBackground);
	}
	
	/**
	 * Unloads the current background texture, reloads the manager with the image for lang, and
	 * rebuilds the background. "en" and "ja" and "ko" match as prefixes, while "zh_TW" and "zh_CN"
	 * must match exactly, so "en_US" picks the plain file and "zh_CN" picks the _cn file.
	 */
	public void updateBackground(String lang){
		engine.getTextureManager().unloadTexture(backgroundTextureManager.getTexture());
		if(lang.startsWith("en")){ //English
			//Load backgrounds resource
			backgroundTextureManager.loadImagestoTexture(
					"BabyPiano_IMG/PromotionScene/",
					new String[]{"bp_lite_promotion.png"},
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//Loading and creating background scene
			autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
			// In each branch, the sprite's region lookup uses the same file name the branch just
			// loaded.
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PromotionScene/bp_lite_promotion.png"))));
		} else if(lang.equals("zh_TW")){ // Traditional Chinese
			//Load backgrounds resource 
			backgroundTextureManager.loadImagestoTexture(
		    		"BabyPiano_IMG/PromotionScene/",
		    		new String[]{"bp_lite_promotion_zh.png"},
		    		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//Loading and creating background scene
			autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PromotionScene/bp_lite_promotion_zh.png"))));
		} else if(lang.equals("zh_CN")) { // Simplified Chinese
			//Load backgrounds resource 
			backgroundTextureManager.loadImagestoTexture(
		    		"BabyPiano_IMG/PromotionScene/",
		    		new String[]{"bp_lite_promotion_cn.png"},
		    		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//Loading and creating background scene
			autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PromotionScene/bp_lite_promotion_cn.png"))));
		} else if(lang.startsWith("ja")) { //Japanese
			//Load backgrounds resource 
			backgroundTextureManager.loadImagestoTexture(
		    		"BabyPiano_IMG/PromotionScene/",
		    		new String[]{"bp_lite_promotion_jp.png"},
		    		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//Loading and creating background scene
			autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PromotionScene/bp_lite_promotion_jp.png"))));
		} else if(lang.startsWith("ko")){ // Korean
			//Load backgrounds resource 
			backgroundTextureManager.loadImagestoTexture(
		    		"BabyPiano_IMG/PromotionScene/",
		    		new String[]{"bp_lite_promotion_kr.png"},
		    		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			//Loading and creating background scene
			autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PromotionScene/bp_lite_promotion_kr.png"))));
		}

		// Loaded after whichever branch ran, then set on the existing scene, so the language
		// change shows without rebuilding the scene.
		engine.getTextureManager().loadTexture(backgroundTextureManager.getTexture());

		scene.setBackground(autoParallaxBackground);
	}

	@Override
	protected void onLoadModifier() {

	}

	@Override
	public void onLoadSoundResource() {

	}

	@Override
	public void onLoadSprites() {
		// Positions are in the 1280x800 HD camera space, the only mode in which PianoLiteActivity
		// creates this class. Setting SCREEN_TAG to "Piano" makes the back key return to Welcome
		// instead of offering exit.
		spritesTable.put("Continue", new Sprite(848, 572,continueLocalizationManager.getTextureRegionByFilename(AppUtil.getImagePath(mainActivityContext, "continue")))
		{
			@Override
	    	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	    	{
	    	  // Only the down event acts, so one press switches scenes once; move and up events
	    	  // are still consumed by returning true.
	    	  if(pSceneTouchEvent.isActionDown()){	 
	    		  engine.setScene(scenes.get("Piano").getScene());	 
	    		  ((PianoLiteActivity) mainActivityContext).SCREEN_TAG = "Piano";
	    	  }
	    	  return true;
	    	}
		});

		
		spritesTable.put("GetinMarket", new Sprite(323, 572,marketLocalizationManager.getTextureRegionByFilename(AppUtil.getImagePath(mainActivityContext, "market")))
		{
			@Override
	    	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	    	{
	    	  if(pSceneTouchEvent.isActionDown()){	
	    		  try {
	    			  // The market: URI opens the store app; if no activity handles it,
	    			  // ActivityNotFoundException is caught and the same package page is opened
	    			  // through the web store URL.
	    			  mainActivityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vallano.google.astroBoyPiano")));
	 		        } catch (ActivityNotFoundException anfe) {
	 		        	mainActivityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.vallano.google.astroBoyPiano")));
	 		        }	 
	    	  }
	    	  return true;
	    	}
		});
	}

	@Override
	public void onLoadTextureResource() {
		// All five language versions sit in one texture per button, so a language change needs
		// only a different region lookup, with no texture reload.
		continueLocalizationManager.loadImagestoTexture(
	    		"BabyPiano_IMG/PromotionScene/",
	    		new String[]{"bp_lite_continue.png","bp_lite_continue_cn.png",
	    					 "bp_lite_continue_jp.png", "bp_lite_continue_kr.png",
	    					 "bp_lite_continue_zh.png"},
	    		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(continueLocalizationManager.getTexture());
		
		marketLocalizationManager.loadImagestoTexture(
	    		"BabyPiano_IMG/PromotionScene/",
	    		new String[]{"bp_lite_get_in_market.png","bp_lite_get_in_market_cn.png",
	    					 "bp_lite_get_in_market_jp.png", "bp_lite_get_in_market_kr.png",
	    					 "bp_lite_get_in_market_zh.png"},
	    		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(marketLocalizationManager.getTexture());

	}

	@Override
	protected void onSetupScene() {
		// Each sprite is attached so it draws and registered so it receives onAreaTouched; binding
		// keeps later move and up events on the sprite that got the down event.
		scene.attachChild(spritesTable.get("Continue"));
		scene.registerTouchArea(spritesTable.get("Continue"));
		scene.attachChild(spritesTable.get("GetinMarket"));
		scene.registerTouchArea(spritesTable.get("GetinMarket"));
		scene.setTouchAreaBindingEnabled(true);
	}

}
