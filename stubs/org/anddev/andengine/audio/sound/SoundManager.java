/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

/** Android's SoundPool plays the sounds. */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

	public SoundPool getSoundPool() {
		return mSoundPool;
	}
}
