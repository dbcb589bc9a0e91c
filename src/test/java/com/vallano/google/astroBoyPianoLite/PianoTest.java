/*
 * Checks the piano from a press to a sound. Each test starts the game and goes to the piano
 * through Welcome and Promotion, then touches keys with one or two pointers. A shadow SoundPool
 * records the asset offset of each loaded and each played sound, so a test compares the played
 * offset with the offset of the expected note's file. The tests cover a key's Down and Up images
 * and two keys held at once, each released on the key where its touch began. A last test checks
 * where the low-res keys lie.
 */
package com.vallano.google.astroBoyPianoLite;

import static org.junit.Assert.assertEquals;

import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PianoTest.RecordingSoundPool.class)
public class PianoTest {

	/** Tells the sounds apart by where their asset starts in the package. */
	@Implements(SoundPool.class)
	public static class RecordingSoundPool extends ShadowSoundPool {
		/**
		 * Offsets in load order; an offset's index plus one is the id returned for it.
		 */
		final List<Long> loaded = new ArrayList<Long>();
		final List<Long> played = new ArrayList<Long>();

		@Implementation
		protected int _load(FileDescriptor fd, long offset, long length, int priority) {
			loaded.add(offset);
			// Ids start at 1, so _play maps an id back with soundID - 1.
			return loaded.size();
		}

		/**
		 * Only applies from API 34 on, where _play takes the player id parameter.
		 */
		@Implementation(minSdk = 34)
		@Override
		protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
			// Records the offset of the sound played, which tells which asset file it came from.
			played.add(loaded.get(soundID - 1));
			return soundID;
		}
	}

	private static Game piano(String qualifiers) throws Exception {
		Game game = new Game(qualifiers);
		game.run(7);
		game.tap("Welcome", "SoloButton");
		game.tap("Promotion", "Continue");
		return game;
	}

	private static String key(Game game, int key) {
		return game.asset("Piano", "Key" + key);
	}

	@Test
	public void aKeyShowsDownAndPlaysItsNoteWhileHeld() throws Exception {
		Game game = piano("w1280dp-h800dp-land");
		// Reaches the shadow behind the engine's SoundPool to read what was played.
		RecordingSoundPool sounds = Shadow.extract(game.engine().getSoundManager().getSoundPool());
		Sprite key3 = game.sprite("Piano", "Key3");
		game.touch(MotionEvent.ACTION_DOWN, key3.getX() + 10, key3.getY() + 10);
		assertEquals("BabyPiano_IMG/PianoScene/Piano_Key03_Down.png", key(game, 3));
		// The note's start offset within the package, compared with the last offset the shadow
		// recorded.
		long note3 = game.activity.getAssets().openFd("BabyPiano_AUDIO/Piano_Key03.mp3").getStartOffset();
		assertEquals(note3, (long) sounds.played.get(sounds.played.size() - 1));
		game.touch(MotionEvent.ACTION_UP, key3.getX() + 10, key3.getY() + 10);
		assertEquals("BabyPiano_IMG/PianoScene/Piano_Key03_Up.png", key(game, 3));
	}

	@Test
	public void keysAreHeldTogetherAndReleasedWhereTheirTouchBegan() throws Exception {
		Game game = piano("w1280dp-h800dp-land");
		Sprite key3 = game.sprite("Piano", "Key3");
		Sprite key4 = game.sprite("Piano", "Key4");
		Sprite key6 = game.sprite("Piano", "Key6");
		float y = key3.getY() + 10;
		game.touch(MotionEvent.ACTION_DOWN, key3.getX() + 10, y);
		// A second finger goes down on key 6 while the first stays on key 3.
		touch(game, MotionEvent.ACTION_POINTER_DOWN, key3.getX() + 10, key6.getX() + 10, y);
		assertEquals("BabyPiano_IMG/PianoScene/Piano_Key03_Down.png", key(game, 3));
		assertEquals("BabyPiano_IMG/PianoScene/Piano_Key06_Down.png", key(game, 6));
		// The first finger slides onto key 4.
		touch(game, MotionEvent.ACTION_MOVE, key4.getX() + 10, key6.getX() + 10, y);
		// Lifting the second finger raises key 6 only; key 3 still shows Down.
		touch(game, MotionEvent.ACTION_POINTER_UP, key4.getX() + 10, key6.getX() + 10, y);
		assertEquals("BabyPiano_IMG/PianoScene/Piano_Key06_Up.png", key(game, 6));
		assertEquals("BabyPiano_IMG/PianoScene/Piano_Key03_Down.png", key(game, 3));
		// Lifting the first finger over key 4 releases key 3, where its touch began, and key 4 was
		// never pressed.
		game.touch(MotionEvent.ACTION_UP, key4.getX() + 10, y);
		assertEquals("BabyPiano_IMG/PianoScene/Piano_Key03_Up.png", key(game, 3));
		assertEquals("BabyPiano_IMG/PianoScene/Piano_Key04_Up.png", key(game, 4));
	}

	/** Two pointers on one line; for a pointer's own down or up, it is the second. */
	private static void touch(Game game, int action, float x0, float x1, float y) {
		// Builds a two-pointer event whose pointers have ids 0 and 1.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? x0 : x1;
			coords[i].y = y;
		}
		if (action != MotionEvent.ACTION_MOVE) {
			// Pointer index 1 in the action bits makes the down or up belong to the second
			// pointer; a move carries no index.
			action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		long now = SystemClock.uptimeMillis();
		// Pointer count 2 and precision 1 on both axes; meta state, buttons, device, edge flags,
		// source and flags are all 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		game.activity.findViewById(android.R.id.content).dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void lowResKeysLieAcrossTheSmallScreen() throws Exception {
		Game game = piano("w480dp-h320dp-land");
		// Key8 (i = 7) starts at 7×56+16 = 408, so 10 px to its right and 140 px below its top at
		// 115 lands on it.
		game.touch(MotionEvent.ACTION_DOWN, 56 * 7 + 16 + 10, 115 + 140);
		assertEquals("BabyPiano_IMG/LowRes/PianoScene/Piano_Key08_Down.png", key(game, 8));
	}
}
