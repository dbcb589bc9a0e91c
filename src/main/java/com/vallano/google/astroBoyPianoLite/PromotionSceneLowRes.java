/*
 * Builds a low-resolution promotion screen: a still full-screen image plus two buttons, one that
 * switches to the scene stored under "Piano" and one that opens a store listing. The hooks share
 * state through the two localized texture managers, the inherited background manager and
 * spritesTable. The managers are created in onExtensiveInit and filled in onLoadTextureResource,
 * then onLoadSprites looks up regions from them, so those hooks must run in that order.
 * onSetupScene reads the sprites back by the keys "Continue" and "GetinMarket". updateBackground
 * can later swap the background image to match a language code.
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

public class PromotionSceneLowRes extends GameScene {
    
    public PromotionSceneLowRes(final Engine pEngine, final Context pContext, final Hashtable<String,GameScene> pScenes, final Context pMainActivityContext) {
        super(pEngine, pContext, pScenes, pMainActivityContext);
    }

    /**
     * Rebuilt every time a background is loaded, so it always refers to the background most
     * recently passed to setBackground.
     */
    AutoParallaxBackground autoParallaxBackground;
    /**
     * Each button image set has its own manager and therefore its own texture, which is loaded
     * separately in onLoadTextureResource.
     */
    GameTextureManager continueLocalizationManager;
    GameTextureManager marketLocalizationManager;
    
    @Override
    protected void onExtensiveInit() {
        // Both managers must exist before onLoadTextureResource and onLoadSprites use them, or
        // those hooks throw a NullPointerException.
        continueLocalizationManager = new GameTextureManager(context);
        marketLocalizationManager = new GameTextureManager(context);
    }
    
    @Override
    protected void onLoadModifier() 
    {   
    }

    @Override
    public void onLoadBackground() 
    {
        backgroundTextureManager.loadImagestoTexture(
                "BabyPiano_IMG/LowRes/PromotionScene/", new String[] {"bp_lite_promotion.png"}, 
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        
        // In AndEngine the first three arguments are the clear colour (black) and the last is the
        // scroll speed. Because the entity's parallax factor is 0, the offset is 5 × 0 = 0, so the
        // image never moves.
        autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0,(backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/LowRes/PromotionScene/bp_lite_promotion.png")))));
        
        // The texture has to be loaded into the engine's texture manager before the sprite can be
        // drawn.
        engine.getTextureManager().loadTexture(backgroundTextureManager.getTexture());
        scene.setBackground(autoParallaxBackground);
    }
    
    public void updateBackground(final String pLanguage) 
    {
        // The current texture is unloaded first so it can be reloaded once the new image has been
        // added.
        engine.getTextureManager().unloadTexture(backgroundTextureManager.getTexture());
        // The branches are checked in order. "en" and "ja" or "ko" match by prefix, so "en_GB" and
        // "ja_JP" both match. The Chinese codes must match exactly. A code such as "zh_HK" matches
        // no branch, so no image is loaded and the old background object is reattached below. A
        // null code throws at startsWith.
        if(pLanguage.startsWith("en")){
            backgroundTextureManager.loadImagestoTexture(
                    "BabyPiano_IMG/LowRes/PromotionScene/", new String[] {"bp_lite_promotion.png"}, 
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            
            autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
            autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0,(backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/LowRes/PromotionScene/bp_lite_promotion.png")))));
        }else if(pLanguage.equals("zh_TW")){
            backgroundTextureManager.loadImagestoTexture(
                    "BabyPiano_IMG/LowRes/PromotionScene/", new String[] {"bp_lite_promotion_zh.png"}, 
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
            autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0,(backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/LowRes/PromotionScene/bp_lite_promotion_zh.png")))));
        }else if(pLanguage.equals("zh_CN")){
            backgroundTextureManager.loadImagestoTexture(
                    "BabyPiano_IMG/LowRes/PromotionScene/", new String[] {"bp_lite_promotion_cn.png"}, 
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
            autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0,(backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/LowRes/PromotionScene/bp_lite_promotion_cn.png")))));
        }else if(pLanguage.startsWith("ja")){
            backgroundTextureManager.loadImagestoTexture(
                    "BabyPiano_IMG/LowRes/PromotionScene/", new String[] {"bp_lite_promotion_jp.png"}, 
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
            autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0,(backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/LowRes/PromotionScene/bp_lite_promotion_jp.png")))));
        }else if(pLanguage.startsWith("ko")){
            backgroundTextureManager.loadImagestoTexture(
                    "BabyPiano_IMG/LowRes/PromotionScene/", new String[] {"bp_lite_promotion_kr.png"}, 
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
            autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0,(backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/LowRes/PromotionScene/bp_lite_promotion_kr.png")))));
        }
        
        // Runs whichever branch was taken, so the texture is always reloaded after the unload
        // above.
        engine.getTextureManager().loadTexture(backgroundTextureManager.getTexture());
        scene.setBackground(autoParallaxBackground);
    }

    /**
     * This scene plays no sounds.
     */
    @Override
    public void onLoadSoundResource() 
    {
    }

    @Override
    public void onLoadSprites() 
    {
        // The region is found by the path that AppUtil.getImagePath returns, so that path has to
        // be one of the five continue images loaded into this manager in onLoadTextureResource.
        final Sprite continueButtonSprite = new Sprite(324, 229, continueLocalizationManager.getTextureRegionByFilename(AppUtil.getImagePath(mainActivityContext, "continueLowRes"))){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Only the press acts: it switches the engine to the scene stored under "Piano"
                // and records that name as the activity's screen tag. A "Piano" entry must already
                // be in scenes, otherwise getScene throws.
                if(pSceneTouchEvent.isActionDown()) {
                    engine.setScene(scenes.get("Piano").getScene());
                    ((PianoLiteActivity)mainActivityContext).SCREEN_TAG = "Piano";
                }
                // Returning true for every action, including move and up, consumes the touch so it
                // is not passed on.
                return true;
            }
        };
        
        // Same lookup as the continue button, resolved against the market image set.
        final Sprite getinMarketButton = new Sprite(114, 229, marketLocalizationManager.getTextureRegionByFilename(AppUtil.getImagePath(mainActivityContext, "marketLowRes"))){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()) {
                    // Open the store app; fall back to the web store if it is not installed
                    try
                    {
                            mainActivityContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=com.vallano.google.astroBoyPiano")));
                    } catch (ActivityNotFoundException anfe)
                    {
                            mainActivityContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.vallano.google.astroBoyPiano")));
                    }
                }
                // The event is consumed even when no activity could be opened.
                return true;
            }
        };
        
        this.spritesTable.put("Continue", continueButtonSprite);
        this.spritesTable.put("GetinMarket", getinMarketButton);
    }

    @Override
    public void onLoadTextureResource()
    {    
        // All five localized variants go into one texture, so onLoadSprites can pick any of them
        // by path without loading anything more.
        continueLocalizationManager.loadImagestoTexture(
                "BabyPiano_IMG/LowRes/PromotionScene/", new String[] {
                        "bp_lite_continue.png",
                        "bp_lite_continue_cn.png", 
                        "bp_lite_continue_jp.png", 
                        "bp_lite_continue_kr.png", 
                        "bp_lite_continue_zh.png"
                }, 
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        engine.getTextureManager().loadTexture(continueLocalizationManager.getTexture());
        
        marketLocalizationManager.loadImagestoTexture(
                "BabyPiano_IMG/LowRes/PromotionScene/", new String[] {
                        "bp_lite_get_in_market.png",
                        "bp_lite_get_in_market_cn.png", 
                        "bp_lite_get_in_market_jp.png", 
                        "bp_lite_get_in_market_kr.png", 
                        "bp_lite_get_in_market_zh.png"
                }, 
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Loaded separately because this manager owns a different texture from the continue set.
        engine.getTextureManager().loadTexture(marketLocalizationManager.getTexture());
    }

    @Override
    protected void onSetupScene() 
    {
        // The keys must match those used in onLoadSprites, or get returns null.
        scene.attachChild(spritesTable.get("Continue"));
        scene.registerTouchArea(spritesTable.get("Continue"));
        
        scene.attachChild(spritesTable.get("GetinMarket"));
        scene.registerTouchArea(spritesTable.get("GetinMarket"));
        
        // With binding enabled, a touch that starts on a button keeps sending its later move and
        // up events to that button even after the finger leaves it.
        scene.setTouchAreaBindingEnabled(true);
    }
}
