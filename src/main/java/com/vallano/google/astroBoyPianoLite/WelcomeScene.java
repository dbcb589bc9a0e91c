/*
 * Builds the piano app's welcome screen: textures, a button sound, a background, a version label,
 * eight piano key sprites, a sliding title and three touchable buttons. Sprites and animations are
 * shared between the hook methods through spritesTable and modifiersTable, keyed by name strings.
 * The code needs onExtensiveInit to run before the texture loading (it creates the managers and
 * font), and onLoadModifier to run before onLoadSprites, which registers the modifiers it finds
 * there. On setup, a timer presses the keys one after another while the logo waits, slides in, and
 * then brings in the remaining title parts and buttons.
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
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

public class WelcomeScene extends GameScene {

	//Font
	Font font;
	
	//Textures
	GameTextureManager keyUpTextureManager;
	GameTextureManager	keyDownTextureManager;
	GameTextureManager uranCoblatTextureManager;
	GameTextureManager infoButtonTextureManager;
	GameTextureManager titleLocalizationManager;
	GameTextureManager marketLocalizationManager;
	
	
	//Sound
	Sound buttonSound;
	
	//Timer Handlers
	TimerHandler keysTimerHandler;
	/**
	 * Step counter for the key animation: values 1 to 8 press key n, and values 2 to 9 release key
	 * n-1.
	 */
	int timerCount;
	
	//Text
	ChangeableText versionChangeableText;
	
	public WelcomeScene(Engine engine, Context context,
			Hashtable<String, GameScene> scenes, Context mainActivityContext) {
		super(engine, context, scenes, mainActivityContext);
	}
	
	/**
	 * Packs the one background image into backgroundTextureManager and shows it as a single
	 * parallax layer with factor 0, so it never scrolls, over a black clear colour.
	 */
	public void onLoadBackground(){
		backgroundTextureManager.loadImagestoTexture("BabyPiano_IMG/WelcomeScene/", new String[]{"bp_main_title_bg.png"}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		AutoParallaxBackground background = new AutoParallaxBackground(0.0f, 0.0f, 0.0f, 5.0f);
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0.0f, 0.0f, backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bp_main_title_bg.png"))));
		
		// The packed texture must be handed to the engine's texture manager, or the background
		// sprite has nothing to draw from.
		engine.getTextureManager().loadTexture(backgroundTextureManager.getTexture());
		
		scene.setBackground(background);
		
	}
	
	@Override
	public void onLoadTextureResource() {
		// Regions are later looked up by folder plus file name joined into one path, as the
		// getTextureRegionByFilename calls in onLoadSprites show.
		textureManager.loadImagestoTexture("BabyPiano_IMG/WelcomeScene/",
				new String[]{
				"bp_mode1_ipad.png",
				"title-atom.png",
				"title-lite.png",
				},

				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		uranCoblatTextureManager.loadImagestoTexture("BabyPiano_IMG/WelcomeScene/",
				new String[]{
				"title-uran-cobalt.png"
				},

				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// onLoadSprites and the key timer rebuild these names with "%02d", so the files must stay
		// named Piano_Key01 to Piano_Key08 for both the up and down sets.
		keyUpTextureManager.loadImagestoTexturebyWidth("BabyPiano_IMG/PianoScene/",
				new String[]{
		        "Piano_Key01_Up.png",
		        "Piano_Key02_Up.png",
		        "Piano_Key03_Up.png",
		        "Piano_Key04_Up.png",
		        "Piano_Key05_Up.png",
		        "Piano_Key06_Up.png",
		        "Piano_Key07_Up.png",
		        "Piano_Key08_Up.png",
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		keyDownTextureManager.loadImagestoTexturebyWidth("BabyPiano_IMG/PianoScene/",
				new String[]{
				"Piano_Key01_Down.png",
				"Piano_Key02_Down.png",
				"Piano_Key03_Down.png",
				"Piano_Key04_Down.png",
				"Piano_Key05_Down.png",
				"Piano_Key06_Down.png",
				"Piano_Key07_Down.png",
				"Piano_Key08_Down.png",
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		infoButtonTextureManager.loadImagestoTexture("BabyPiano_IMG/InfoScene/",
				new String[]{
				"info.png"
				},

				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		titleLocalizationManager.loadImagestoTexture("BabyPiano_IMG/WelcomeScene/",
				new String[]{
				"bp_title.png",
				"bp_title_cn.png",
				"bp_title_jp.png",
				"bp_title_kr.png",
				"bp_title_zh.png"
				},

				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		engine.getTextureManager().loadTextures(textureManager.getTexture(), keyUpTextureManager.getTexture(), keyDownTextureManager.getTexture(), uranCoblatTextureManager.getTexture());
		engine.getTextureManager().loadTextures(infoButtonTextureManager.getTexture(), titleLocalizationManager.getTexture());
		
		marketLocalizationManager.loadImagestoTexture("BabyPiano_IMG/WelcomeScene/",
				new String[]{
				"title_full.png",
				"title_full_cn.png",
				"title_full_jp.png",
				"title_full_kr.png",
				"title_full_zh.png"
				},

				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTextures(marketLocalizationManager.getTexture());
	}

	@Override
	public void onLoadSoundResource() {
		// The sound is registered under "ButtonSound" and cached, so the Solo and Info touch
		// handlers can play it without a lookup.
		soundManger.addSound("ButtonSound", "BabyPiano_AUDIO/Switch.mp3");
		buttonSound = soundManger.getSound("ButtonSound");
	}

	@Override
	public void onLoadSprites() {

		// The logo starts at x 1400, where its MoveModifier begins, so it slides left to x 53
		// without jumping.
		spritesTable.put("Logo", new Sprite(1400, 11, titleLocalizationManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bp_title.png")));
		spritesTable.put("Lite", new Sprite(591, 138, textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/title-lite.png")));
		
		// Key i sits at x = 149*i + 38 and y 307, for example Key1 at x 38 and Key8 at x 1081, and
		// is stored as "Key1" to "Key8".
		for (int i = 0; i < 8; i++) {
			final String filenameString = String.format("BabyPiano_IMG/PianoScene/Piano_Key%02d_Up.png", i+1);
			//key up textureregionlist contains only 8 elements
			final String keyString = String.format("Key%d", i+1);
			final int KEY_WIDTH = 149;
			spritesTable.put(keyString, new Sprite(KEY_WIDTH*i+38, 307, keyUpTextureManager.getTextureRegionByFilename(filenameString)));
		
		}
		
		// y 1000 matches the start of the Uran_Coblat move (1000 to 293). modifiersTable must
		// already hold this entry, or a null modifier is registered.
		spritesTable.put("Uran_Coblat", new Sprite(67, 1000, uranCoblatTextureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/title-uran-cobalt.png")));
		spritesTable.get("Uran_Coblat").registerEntityModifier(modifiersTable.get("Uran_Coblat"));
		
		spritesTable.put("SoloButton", new Sprite(481, 308, textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bp_mode1_ipad.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the down event acts, but returning true below consumes every event on this
				// area, including moves and ups.
				if(pSceneTouchEvent.isActionDown()){
					buttonSound.play();
					// The cast assumes mainActivityContext is a PianoLiteActivity; SCREEN_TAG
					// records which screen is now shown.
					engine.setScene(scenes.get("Promotion").getScene());
					((PianoLiteActivity)mainActivityContext).SCREEN_TAG="Promotion";
					
					AppUtil.incresePlayCounter(mainActivityContext);
					Log.d("playCounter", ""+AppUtil.getPlayCounter(mainActivityContext));
					
					// The rating prompt appears on every fifth play while the app is unrated: a
					// counter going from 4 to 5 or from 9 to 10 triggers it, and 6 does not.
					if (!AppUtil.getRated(mainActivityContext) && AppUtil.getPlayCounter(mainActivityContext) % 5 == 0) {
						AppUtil.rating(mainActivityContext);
					}
				}
				
				return true;
			}
		});
		
		spritesTable.put("Market", new Sprite(481, 546, marketLocalizationManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/title_full.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					// Tries the store app's market: URI first; if no activity can handle it, the
					// same listing is opened through its https address.
					try {
						mainActivityContext.startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vallano.google.astroBoyPiano")));
					} catch (ActivityNotFoundException anfe) {
						mainActivityContext.startActivity(
								new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.vallano.google.astroBoyPiano")));
					}
				}
				return true;
			}
		});
		// Like Uran_Coblat, this starts at y 1000, the start of its move (1000 to 92).
		spritesTable.put("Atom", new Sprite(683, 1000, textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/title-atom.png")));
		spritesTable.get("Atom").registerEntityModifier(modifiersTable.get("Atom"));
		

		spritesTable.put("Info", new Sprite(1109, 8, infoButtonTextureManager.getTextureRegionByFilename("BabyPiano_IMG/InfoScene/info.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					buttonSound.play();
					// Switches the engine to the scene registered as "Info" and records that name
					// as the current screen.
					engine.setScene(scenes.get("Info").getScene());
					((PianoLiteActivity)mainActivityContext).SCREEN_TAG="Info";
				}
				
				return true;
			}
		});
	}

	@Override
	protected void onSetupScene() {
		// The label can hold at most 30 characters, enough for the fixed version string.
		versionChangeableText = new ChangeableText(10, 2, font, "Version: 1.0.2", 30);
		versionChangeableText.setVertexBufferManaged(false);
		scene.attachChild(versionChangeableText);
		
		// Binding keeps a touch tied to the area that received its down event, so later moves and
		// ups go to the same sprite.
		scene.setTouchAreaBindingEnabled(true);
		// Only Info is attached and touchable at once; SoloButton and Market are added later by
		// the Atom modifier's start.
		scene.attachChild(spritesTable.get("Info"));
		scene.registerTouchArea(spritesTable.get("Info"));
		
		for(int i = 0; i < 8; i++)
		{
			String keyString = String.format("Key%d", i+1);
			scene.attachChild(spritesTable.get(keyString));
		}
		
		// Reset to 1 on every setup, so the key animation always restarts from Key1.
		timerCount = 1;
		// Presses each key in turn, releasing the previous one
		keysTimerHandler = new TimerHandler(0.1f, new ITimerCallback(){
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (WelcomeScene.this.timerCount < 9) {
					WelcomeScene.this.keysTimerHandler.reset();
					final String filenameString = String.format("BabyPiano_IMG/PianoScene/Piano_Key%02d_Down.png", timerCount);
					final String keyString = String.format("Key%d", timerCount);
					spritesTable.get(keyString).setTextureRegion(keyDownTextureManager.getTextureRegionByFilename(filenameString));
				}
				if (WelcomeScene.this.timerCount > 1) {
					final String filenameString = String.format("BabyPiano_IMG/PianoScene/Piano_Key%02d_Up.png", timerCount-1);
					final String keyString = String.format("Key%d", timerCount-1);
					spritesTable.get(keyString).setTextureRegion(keyUpTextureManager.getTextureRegionByFilename(filenameString));
				}
				WelcomeScene.this.timerCount++;
			}
		});
		scene.registerUpdateHandler(keysTimerHandler);

		// Attached after the keys so it is drawn above them; its modifier waits 5 s before
		// sliding.
		scene.attachChild(spritesTable.get("Logo"));
		spritesTable.get("Logo").registerEntityModifier(modifiersTable.get("Logo"));
	}

	@Override
	protected void onLoadModifier() {
		// Waits 5 s, then moves linearly from (1400, 11) to (53, 11) over 0.8 s. When the whole
		// sequence finishes, the listener attaches the title parts, and their already-registered
		// modifiers start running once the sprites are in the scene and receive updates.
		modifiersTable.put( "Logo", new SequenceEntityModifier
				(
				new IEntityModifier.IEntityModifierListener(){
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						scene.attachChild(spritesTable.get("Uran_Coblat"));
						scene.attachChild(spritesTable.get("Atom"));
						scene.attachChild(spritesTable.get("Lite"));
					}
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {}
				},
				new DelayModifier(5f),
				new MoveModifier(0.8f, 1400, 53, 11, 11, EaseLinear.getInstance())));

		// Drops the sprite at x 67 from y 1000 to 293 over 1 s, with an elastic ease-out that
		// overshoots and settles.
		modifiersTable.put( "Uran_Coblat", new SequenceEntityModifier
				(
				new IEntityModifier.IEntityModifierListener(){
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {}
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {}
				},
				new MoveModifier(1.0f, 67, 67, 1000, 293, EaseElasticOut.getInstance())));

		// The listener's start callback attaches SoloButton and Market and registers them as touch
		// areas, so the buttons only appear and respond once Atom begins rising from y 1000 to 92.
		modifiersTable.put( "Atom", new SequenceEntityModifier
				(
				new IEntityModifier.IEntityModifierListener(){
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {}
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						scene.attachChild(spritesTable.get("SoloButton"));
						scene.registerTouchArea(spritesTable.get("SoloButton"));
						scene.attachChild(spritesTable.get("Market"));
						scene.registerTouchArea(spritesTable.get("Market"));
					}
				},
				new MoveModifier(1.0f, 683, 683, 1000, 92, EaseElasticOut.getInstance())));
	}


	/**
	 * Resets every stored modifier so each animation replays from its start. Hashtable enumeration
	 * order does not matter here, because each reset is independent.
	 */
	protected void resetModifier(){
		Enumeration<IEntityModifier> modifierEnumeration = modifiersTable.elements();
		while(modifierEnumeration.hasMoreElements()){
			IEntityModifier iEntityModifier = modifierEnumeration.nextElement();
			iEntityModifier.reset();
		}
	}

	/**
	 * Creates the six extra texture managers and the font. onLoadTextureResource and onSetupScene
	 * dereference these, so this must run first.
	 */
	@Override
	protected void onExtensiveInit() {
		keyUpTextureManager = new GameTextureManager(context);
		keyDownTextureManager = new GameTextureManager(context);
		uranCoblatTextureManager = new GameTextureManager(context);
		infoButtonTextureManager = new GameTextureManager(context);
		titleLocalizationManager = new GameTextureManager(context);
		marketLocalizationManager = new GameTextureManager(context);
		final Texture fontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A bold default typeface at size 34, antialiased, in black, rendered into the 256x256
		// texture above; the texture and the font must both be loaded into the engine before the
		// label can draw.
		font = new Font(fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 34, true, Color.BLACK);
		engine.getTextureManager().loadTexture(fontTexture);
		engine.getFontManager().loadFont(font);
	}
	
}
