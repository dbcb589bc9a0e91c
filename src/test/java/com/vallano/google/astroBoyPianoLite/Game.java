/*
 * Test driver that starts PianoLiteActivity under Robolectric with the given resource qualifiers
 * and waits for the scenes to load. It then reads scene state and feeds touches, back presses and
 * time through the main looper. Its accessors reach package-level fields of the activity and
 * scenes, so a test sees the very sprites and regions the game uses.
 */
package com.vallano.google.astroBoyPianoLite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as the program starts and drives it as a user would. */
class Game {
	final ActivityController<PianoLiteActivity> controller;
	final PianoLiteActivity activity;

	/** Starts on a screen of the given qualifiers and waits until the scenes are loaded. */
	Game(String qualifiers) throws InterruptedException {
		// Set before the activity is built so that its resources and configuration use them, such
		// as "fr-rFR-w480dp-h320dp-land".
		RuntimeEnvironment.setQualifiers(qualifiers);
		// The live threads are noted before setup, so the loop below joins only the threads that
		// setup started.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		controller = Robolectric.buildActivity(PianoLiteActivity.class).setup();
		activity = controller.get();
		// onLoadComplete loads the scenes on its own thread.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only threads with the default "Thread-" name are joined, each for at most 30 s.
			if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
				thread.join(30000);
			}
		}
	}

	Engine engine() {
		// The engine is read through the Welcome scene, so that scene must be in the table.
		return scene("Welcome").engine;
	}

	GameScene scene(String name) {
		return activity.scenes.get(name);
	}

	Sprite sprite(String scene, String name) {
		return scene(scene).spritesTable.get(name);
	}

	String asset(String scene, String name) {
		return sprite(scene, name).getTextureRegion().getAssetPath();
	}

	boolean showing(String name) {
		// A scene is showing when the engine's current Scene is that scene's own Scene object.
		return engine().getScene() == scene(name).getScene();
	}

	String background(String scene) {
		ParallaxBackground background = (ParallaxBackground) scene(scene).getScene().getBackground();
		// The first parallax entity is the background sprite that the scene's onLoadBackground
		// attached.
		return background.getParallaxEntities().get(0).getShape().getTextureRegion().getAssetPath();
	}

	void run(double seconds) {
		// Moves the main looper's clock forward, running each task and delayed task that falls due
		// in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch on the content view, in screen pixels (the camera's coordinates on these screens). */
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		// The event is dispatched to the content view as the platform would, so the engine's own
		// touch handling runs.
		activity.findViewById(android.R.id.content).dispatchTouchEvent(event);
		// Once dispatched, the event goes back to MotionEvent's pool.
		event.recycle();
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(String scene, String name) {
		Sprite sprite = sprite(scene, name);
		// One pixel inside the sprite's top-left corner, so both the down and the up land on it.
		touch(MotionEvent.ACTION_DOWN, sprite.getX() + 1, sprite.getY() + 1);
		touch(MotionEvent.ACTION_UP, sprite.getX() + 1, sprite.getY() + 1);
		// Runs what the touches posted to the main thread, such as a switch of scenes.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
