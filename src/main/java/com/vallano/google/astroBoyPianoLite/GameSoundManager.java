/*
 * Loads sounds from assets through the engine's sound manager and returns them later by a name the
 * caller chooses; scenes call addSound while loading and getSound when playing.
 */
package com.vallano.google.astroBoyPianoLite;

import android.content.Context;

import java.io.IOException;
import java.util.Hashtable;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

/**
 * Makes the sounds from assets through the engine's sound manager and keeps them by name.
 */
public class GameSoundManager {

	Engine engine;
	Context context;
	/**
	 * Adding a name again replaces its earlier sound; getSound returns null for a name never
	 * added.
	 */
	Hashtable<String, Sound> soundsTable = new Hashtable<String, Sound>();
	
	public GameSoundManager(Engine engine, Context context) {
		this.engine = engine;
		this.context = context;
	}
	
	public void addSound(String name, String path){
		try {
			soundsTable.put(name, SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, path));
		} catch (IOException e) {
			// A missing or unreadable asset fails at load time with its path in the message.
			throw new IllegalArgumentException("Missing sound: " + path, e);
		}
	}
	
	public Sound getSound(String name){
		return soundsTable.get(name);
	}
}
