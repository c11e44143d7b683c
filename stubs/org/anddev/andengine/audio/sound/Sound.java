// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.audio.sound;

/** A sound loaded into the SoundManager's pool, played through Android's SoundPool. */
public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mSoundManager.getSoundPool().play(this.mSoundID, 1, 1, 1, 0, 1);
	}
}
