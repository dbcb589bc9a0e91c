/*
 * Builds the low-resolution welcome screen with AndEngine: it loads a background, sprite images
 * from several texture managers, a button sound and a bold font, then attaches the sprites and
 * makes three of them touchable. The hooks depend on one another: onExtensiveInit creates the
 * extra texture managers and the font, onLoadTextureResource fills those managers, onLoadSprites
 * reads regions from them, and onSetupScene attaches the sprites by their table keys. The touch
 * handlers switch the engine to other scenes looked up by name in the shared scenes table, record
 * that name on the activity, or open a store page.
 */
package com.vallano.google.astroBoyPianoLite;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;

import java.util.Enumeration;
import java.util.Hashtable;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class WelcomeSceneLowRes extends GameScene {

    Sound buttonSound;
    GameTextureManager keysTextureManager;
    GameTextureManager infoButtonTextureManager;
    /**
     * Holds five title image variants, but the logo sprite only reads the bp_title.png region from
     * it.
     */
    GameTextureManager titleLocalizationManager;
    GameTextureManager marketLocalizationManager;
    int timerCount;
    TimerHandler keysTimerHandler;
    ChangeableText versionChangeableText;
    Font font;

    public WelcomeSceneLowRes(Engine engine, Context context, Hashtable<String, GameScene> scenes,
                              Context mainActivityContext) {
        super(engine, context, scenes, mainActivityContext);
    }

    /**
     * Adds no entity modifiers, so resetModifier has nothing from this class to reset.
     */
    @Override
    protected void onLoadModifier() {

    }


    @Override
    public void onLoadBackground() {
        // Regions are later fetched by the folder and file name joined together, exactly as passed
        // to getTextureRegionByFilename below.
        backgroundTextureManager.loadImagestoTexture("BabyPiano_IMG/LowRes/WelcomeScene/", new String[]{
                "title_bg2.png"
        }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Arguments are a black clear colour and a change rate of 5 per second; the single entity
        // has parallax factor 0, so its offset is multiplied by zero and the picture stays still.
        AutoParallaxBackground background = new AutoParallaxBackground(0, 0, 0, 5);
        background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(
                0,
                0,
                backgroundTextureManager
                        .getTextureRegionByFilename("BabyPiano_IMG/LowRes/WelcomeScene/title_bg2.png"))));

        // The texture has to be registered with the engine before it is drawn, or the background
        // sprite shows no image.
        engine.getTextureManager().loadTexture(backgroundTextureManager.getTexture());
        scene.setBackground(background);
    }

    @Override
    public void onLoadTextureResource() {

        // Packs the mode button, full-version banner, atom, characters and lite badge into one
        // shared texture.
        textureManager.loadImagestoTexture("BabyPiano_IMG/LowRes/WelcomeScene/",
                new String[]{"bp_mode1.png",
                        "title_full.png",
                        "title_atom.png",
                        "title_uran_cobalt.png",
                        "title-lite.png"
                }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);


        infoButtonTextureManager.loadImagestoTexture("BabyPiano_IMG/LowRes/InfoScene/",
                new String[]{"info.png"}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        titleLocalizationManager
                .loadImagestoTexture(
                        "BabyPiano_IMG/LowRes/WelcomeScene/",
                        new String[]{"bp_title.png", "bp_title_cn.png",
                                "bp_title_jp.png", "bp_title_kr.png", "bp_title_zh.png"},
                        TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        engine.getTextureManager().loadTextures(textureManager.getTexture());
        engine.getTextureManager().loadTextures(infoButtonTextureManager.getTexture(),
                titleLocalizationManager.getTexture());

        // Only the title_full.png region from this manager is used, for the store button.
        marketLocalizationManager
                .loadImagestoTexture(
                        "BabyPiano_IMG/LowRes/WelcomeScene/",
                        new String[]{"title_full.png", "title_full_cn.png",
                                "title_full_jp.png", "title_full_kr.png", "title_full_zh.png"},
                        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        engine.getTextureManager().loadTextures(marketLocalizationManager.getTexture());

    }

    @Override
    public void onLoadSoundResource() {
        // Registered under a key and then fetched once into a field, so the Solo and Info handlers
        // can play it without a table lookup.
        soundManger.addSound("ButtonSound", "BabyPiano_AUDIO/Switch.mp3");
        buttonSound = soundManger.getSound("ButtonSound");
    }

    @Override
    public void onLoadSprites() {
        // Sprites are kept under string keys that onSetupScene reads back, so a key such as
        // Uran_Coblat must be spelled the same in both places or the lookup returns null.
        spritesTable
                .put("Logo",
                        new Sprite(
                                5,
                                5,
                                titleLocalizationManager
                                        .getTextureRegionByFilename("BabyPiano_IMG/LowRes/WelcomeScene/bp_title.png")));

        spritesTable
                .put("Lite",
                        new Sprite(
                                220,
                                55,
                                textureManager
                                        .getTextureRegionByFilename("BabyPiano_IMG/LowRes/WelcomeScene/title-lite.png")));

        spritesTable
                .put("Uran_Coblat",
                        new Sprite(
                                11,
                                117,
                                textureManager
                                        .getTextureRegionByFilename("BabyPiano_IMG/LowRes/WelcomeScene/title_uran_cobalt.png")));

        Sprite button = new Sprite(
                176,
                115,
                textureManager
                        .getTextureRegionByFilename("BabyPiano_IMG/LowRes/WelcomeScene/bp_mode1.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Reacting only to the down action makes a tap fire once rather than again on move
                // and up events.
                if (pSceneTouchEvent.isActionDown()) {
                    buttonSound.play();
                    // Needs the scenes table to hold a Promotion entry and mainActivityContext to
                    // be a PianoLiteActivity, or this line or the cast below throws.
                    engine.setScene(scenes.get("Promotion").getScene());
                    ((PianoLiteActivity) mainActivityContext).SCREEN_TAG = "Promotion";

                    // The counter is raised before the check: going from 4 to 5 gives 5 % 5 == 0
                    // and prompts, 6 through 9 do not, 10 prompts again.
                    AppUtil.incresePlayCounter(mainActivityContext);
                    Log.d("playCounter",
                            AppUtil.getPlayCounter(mainActivityContext) + "");

                    // Ask for a rating every fifth play until the user has rated
                    if (!AppUtil.getRated(mainActivityContext)) {
                        if (AppUtil.getPlayCounter(mainActivityContext) % 5 == 0) {
                            AppUtil.rating(mainActivityContext);
                        }
                    }

                }

                // Returns true for every action, so the touch counts as handled even when nothing
                // was done.
                return true;
            }
        };
        spritesTable.put("SoloButton", button);

        Sprite marketButton = new Sprite(
                176,
                211,
                marketLocalizationManager
                        .getTextureRegionByFilename("BabyPiano_IMG/LowRes/WelcomeScene/title_full.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionDown()) {

                    // Tries the store app's market scheme first; when no activity can handle it,
                    // ActivityNotFoundException is caught and the same page opens as an https
                    // address instead.
                    try {
                        mainActivityContext
                                .startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.vallano.google.astroBoyPiano")));

                    } catch (ActivityNotFoundException e) {
                        mainActivityContext
                                .startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.vallano.google.astroBoyPiano")));
                    }
                }

                return true;
            }
        };
        spritesTable.put("Market", marketButton);

        spritesTable
                .put("Atom",
                        new Sprite(
                                257,
                                37,
                                textureManager
                                        .getTextureRegionByFilename("BabyPiano_IMG/LowRes/WelcomeScene/title_atom.png")));

        Sprite infoButton = new Sprite(
                427,
                3,
                infoButtonTextureManager
                        .getTextureRegionByFilename("BabyPiano_IMG/LowRes/InfoScene/info.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Same pattern as the Solo button: sound, scene switch, then the screen name
                // recorded on the activity.
                if (pSceneTouchEvent.isActionDown()) {
                    buttonSound.play();
                    engine.setScene(scenes.get("Info").getScene());
                    ((PianoLiteActivity) mainActivityContext).SCREEN_TAG = "Info";
                }

                return true;
            }

        };
        spritesTable.put("Info", infoButton);
    }

    @Override
    protected void onSetupScene() {

        // The last argument caps the text at 30 characters; setText with a longer string would not
        // fit the buffer sized here.
        versionChangeableText = new ChangeableText(
                5,
                2,
                font,
                "Version: 1.0.2",
                30);
        versionChangeableText.setVertexBufferManaged(false);
        scene.attachChild(versionChangeableText);


        // With binding on, a touch that went down on an area keeps being delivered to that area
        // for later move and up events, even outside its bounds.
        scene.setTouchAreaBindingEnabled(true);
        scene.attachChild(spritesTable.get("Logo"));
        scene.attachChild(spritesTable.get("Lite"));
        scene.attachChild(spritesTable.get("Uran_Coblat"));

        // Only SoloButton, Market and Info are registered as touch areas; the rest are decoration,
        // and attach order sets draw order, so later sprites draw over earlier ones.
        scene.attachChild(spritesTable.get("SoloButton"));
        scene.registerTouchArea(spritesTable.get("SoloButton"));

        scene.attachChild(spritesTable.get("Market"));
        scene.registerTouchArea(spritesTable.get("Market"));
        scene.attachChild(spritesTable.get("Atom"));

        scene.attachChild(spritesTable.get("Info"));
        scene.registerTouchArea(spritesTable.get("Info"));
    }

    /**
     * Walks every modifier stored in modifiersTable and resets it, so animations can restart from
     * their first frame when the scene is shown again.
     */
    protected void resetModifier() {
        Enumeration<IEntityModifier> e = modifiersTable.elements();
        while (e.hasMoreElements()) {
            IEntityModifier modifier = e.nextElement();
            modifier.reset();
        }
    }

    @Override
    protected void onExtensiveInit() {
        // These managers must exist before onLoadTextureResource runs, since it loads images into
        // each of them.
        keysTextureManager = new GameTextureManager(context);
        infoButtonTextureManager = new GameTextureManager(context);
        titleLocalizationManager = new GameTextureManager(context);
        marketLocalizationManager = new GameTextureManager(context);

        // A 256 by 256 texture receives the glyphs of a 12-pixel bold, antialiased, black default
        // font, which the version text uses.
        Texture fontTexture = new Texture(
                256,
                256,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        font = new Font(fontTexture, Typeface.create(Typeface.DEFAULT,
                Typeface.BOLD), 12, true, Color.BLACK);
        // The font needs both its texture loaded and the font itself registered before any text
        // using it can render.
        engine.getTextureManager().loadTexture(fontTexture);
        engine.getFontManager().loadFont(font);
    }
}
