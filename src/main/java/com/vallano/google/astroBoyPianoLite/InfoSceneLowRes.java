/*
 * Shows the same information scene, reading its background from the low-resolution folder; only
 * the folder set before loading is changed.
 */
package com.vallano.google.astroBoyPianoLite;

import android.content.Context;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;

/**
 * The information page with the low-resolution background.
 */
public class InfoSceneLowRes extends InfoScene {

	public InfoSceneLowRes(Engine engine, Context context,
			Hashtable<String, GameScene> scenes, Context mainActivityContext) {
		super(engine, context, scenes, mainActivityContext);
	}

	@Override
	protected void onExtensiveInit() {
		// This replaces the parent's step instead of calling it, since setting the folder is all
		// that step does.
		folder = "BabyPiano_IMG/LowRes/InfoScene/";
	}

}
