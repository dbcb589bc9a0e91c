/*
 * Runs the AndEngine game activity. onLoadEngine first measures the display and picks HD or
 * low-res camera sizes, onLoadScene shows a splash image, and onLoadComplete builds the four game
 * scenes on a background thread. It registers those scenes in the shared scenes table, switches to
 * Welcome and applies the saved language. SCREEN_TAG records which scene is showing, and scenes
 * update it when they switch. The back key reads it to either return to Welcome or offer the exit
 * dialog.
 */
package com.vallano.google.astroBoyPianoLite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class PianoLiteActivity extends BaseGame{

	/**
	 * Static and mutable: setHD overwrites these sizes, and onLoadEngine reads them only after
	 * checkScreenSize has run, so the camera and RatioResolutionPolicy get the chosen size.
	 */
	private static int CAMERA_WIDTH = 1280;
	private static int CAMERA_HEIGHT = 800;
	private static boolean HD_MODE = true;
	AlertDialog alert;
	public String SCREEN_TAG = "Welcome";
	private Camera mCamera;
	/**
	 * Passed to every scene's constructor so scenes can look each other up by key; it is filled
	 * only on the preloading thread in onLoadComplete, so lookups before that find nothing.
	 */
	public Hashtable<String, GameScene> scenes = new Hashtable<String, GameScene>();
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Log.d("MainActivity","onConfigurationChanges");
	}
	
	@Override
	public Engine onLoadEngine() {
		// Must run before the Camera is built because it sets CAMERA_WIDTH and CAMERA_HEIGHT, for
		// example to 1280x800 on a large display or 480x320 on a small one.
		checkScreenSize();

		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOption  = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, 
	    		new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera); 
		engineOption.setNeedsSound(true);
		final Engine engine = new Engine(engineOption); 
		// If multi-touch is unsupported the exception is only printed, and the engine is returned
		// without the multi-touch controller.
		try {
			engine.setTouchController(new MultiTouchController());
		} catch (MultiTouchException e) {
			e.printStackTrace();
		}
		return engine;
	}

	@Override
	public void onLoadResources() {
	
	}

	@Override
	public Scene onLoadScene() {
		Scene splashScene = new Scene();
		Texture backgroundTexture;
		TextureRegion backgroundTextureRegion;
		// Each mode uses its own splash asset and texture size, 2048x1024 for HD and 512x512 for
		// low-res, with the region taken from the texture's top-left corner.
		if(HD_MODE){
			//Load backgrounds resource 
			backgroundTexture = new Texture(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			backgroundTextureRegion = TextureRegionFactory.createFromAsset(backgroundTexture, this,
		    		"BabyPiano_IMG/Splash/Default.png",
		    		0, 0);
		} else {
			//Load backgrounds resource 
			backgroundTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			backgroundTextureRegion = TextureRegionFactory.createFromAsset(backgroundTexture, this,
		    		"BabyPiano_IMG/LowRes/Splash/Default.png",
		    		0, 0);
		}
		
	    mEngine.getTextureManager().loadTexture(backgroundTexture);
	    final Sprite splashSprite = new Sprite(0, 0, backgroundTextureRegion);
	    splashScene.attachChild(splashSprite);
	    return splashScene;
	}

	@Override
	//Loading main scene
	public void onLoadComplete() {
		// Scene construction runs on its own thread so onLoadComplete returns at once and the
		// splash stays up until the setScene call below, after all four scenes are registered.
		final Thread preloadingJob = new Thread(new Runnable(){
			public void run(){
				if(HD_MODE){
					WelcomeScene welcomeScene = new WelcomeScene(mEngine,getBaseContext(),scenes,PianoLiteActivity.this);
					InfoScene infoScene = new InfoScene(mEngine,getBaseContext(),scenes,PianoLiteActivity.this);
					PianoScene pianoScene = new PianoScene(mEngine,getBaseContext(),scenes,PianoLiteActivity.this);
					PromotionScene promotionScene = new PromotionScene(mEngine,getBaseContext(),scenes,PianoLiteActivity.this);

					// These keys must match the names scenes look up, such as "Piano" in
					// PromotionScene and "Welcome" in onKeyDown.
					scenes.put("Welcome", welcomeScene);
					scenes.put("Info", infoScene);
					scenes.put("Piano", pianoScene);
					scenes.put("Promotion", promotionScene);
					mEngine.setScene(scenes.get("Welcome").getScene());
					SCREEN_TAG = "Welcome";
		    	} else {
		    		WelcomeSceneLowRes welcomeScene = new WelcomeSceneLowRes(mEngine,getBaseContext(),scenes,PianoLiteActivity.this);
		    		InfoSceneLowRes infoScene = new InfoSceneLowRes(mEngine,getBaseContext(),scenes,PianoLiteActivity.this);
		    		PianoSceneLowRes pianoScene = new PianoSceneLowRes(mEngine,getBaseContext(),scenes,PianoLiteActivity.this);
		    		PromotionSceneLowRes promotionScene = new PromotionSceneLowRes(mEngine,getBaseContext(),scenes,PianoLiteActivity.this);

					scenes.put("Welcome", welcomeScene);
					scenes.put("Info", infoScene);
					scenes.put("Piano", pianoScene);
					scenes.put("Promotion", promotionScene);
					mEngine.setScene(scenes.get("Welcome").getScene());
					SCREEN_TAG = "Welcome";
		    	}
				
				// Language is applied only after every scene exists, because updateLanguage
				// receives the whole table.
				String lang = AppUtil.getLanguage(PianoLiteActivity.this);
		    	Log.d("Language", lang);
		    	AppUtil.setLanguage(PianoLiteActivity.this, lang);
		    	AppUtil.updateLanguage(PianoLiteActivity.this, scenes);
			}
		});		
		preloadingJob.start();
	}
	

	public void checkScreenSize(){
		// Initialize display manager and get screen of this device
		Display display = getWindowManager().getDefaultDisplay();
		// getting width and height of this device.
		int width = display.getWidth();
		int height = display.getHeight();
		//Check if this screen is at least 800 x 550
		if(width >= 800 && height >= 550){
			// if yes, set HD mode to true
			setHD(true);
		} else {
			//else set HD mode to false
			setHD(false);
			
		}
		
		//log message
		Log.d("Screen Size: ", width + " , " + height);
	}
	
	/**
	 * Changes the camera only if called before onLoadEngine builds it; the flag also chooses which
	 * scene classes onLoadComplete creates.
	 */
	public void setHD(boolean mode){
		HD_MODE = mode;
		if(mode){
			CAMERA_WIDTH = 1280;
			CAMERA_HEIGHT = 800;
		} else {
			CAMERA_WIDTH = 480;
			CAMERA_HEIGHT = 320;
		}
	}
	
	public boolean getHD(){
		return HD_MODE;
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		  // Returning true consumes the back press, so the activity is not closed by the default
		  // handling; only the exit dialog's Yes button finishes it.
		  if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN)
		  {
			  if(SCREEN_TAG.equals("Welcome")){
				  showExit();
			  } else {
				  // Depends on onLoadComplete having filled the table; before then scenes.get
				  // returns null.
				  mEngine.setScene(scenes.get("Welcome").getScene());
				  SCREEN_TAG = "Welcome";
			  }
		   return true;
		  }
		  else
		  {
		    return super.onKeyDown(keyCode,event);
		  }
		 }
	
	@Override
	protected void showExit(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// All dialog texts are fetched through AppUtil.getText by key name.
		builder.setMessage(AppUtil.getText(this,"exit_text"))
	       .setCancelable(true).setTitle(AppUtil.getText(this,"exit_title"))
	       .setPositiveButton(AppUtil.getText(this,"yes"), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	                PianoLiteActivity.this.finish();
	           }
	       })
	       .setNegativeButton(AppUtil.getText(this,"no"), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();
	           }
	       });
		alert = builder.create();
		alert.show();
	}

	@Override
    public void onWindowFocusChanged(boolean pHasWindowFocus) {    
        // While the exit dialog is showing, focus is reported as held, so the base handler sees no
        // focus loss caused by the dialog.
        if(alert != null){
        	super.onWindowFocusChanged(pHasWindowFocus || alert.isShowing());
        } else
        	super.onWindowFocusChanged(pHasWindowFocus);
    }

}
