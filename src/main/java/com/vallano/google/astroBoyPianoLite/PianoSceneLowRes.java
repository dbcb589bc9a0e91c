/*
 * Builds the piano with the low-resolution key images and a smaller layout, changing only the
 * values set before loading.
 */
package com.vallano.google.astroBoyPianoLite;

import android.content.Context;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;

/**
 * The piano with the low-resolution keys, across the 480 x 320 camera.
 */
public class PianoSceneLowRes extends PianoScene {

	public PianoSceneLowRes(Engine engine, Context context,
			Hashtable<String, GameScene> scenes, Context mainActivityContext) {
		super(engine, context, scenes, mainActivityContext);
	}

	@Override
	protected void onExtensiveInit() {
		// super still makes the key texture managers, and the lines after it replace the folder
		// and layout. Example: Key8 lies at 7*56+16 = 408, y 115.
		super.onExtensiveInit();
		folder = "BabyPiano_IMG/LowRes/PianoScene/";
		keyWidth = 56;
		keyX = 16;
		keyY = 115;
	}

}
