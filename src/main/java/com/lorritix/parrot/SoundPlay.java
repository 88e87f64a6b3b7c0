package com.lorritix.parrot;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays the clips that taba loads, through one SoundPool; each clip is kept under the id given to
 * loadSfx.
 */
public class SoundPlay {

	SoundPool	soundPool;
	// Clip ids to the pool's sound ids, and to the stream each last played on.
	final SparseIntArray	sounds = new SparseIntArray();
	final SparseIntArray	streams = new SparseIntArray();

	public void initSounds(Context ctx) {
		// Up to 16 streams play at once.
		soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
	}

	public void loadSfx(Context ctx, int resId, int id) {
		// initSounds must run first, or soundPool is still null here.
		sounds.put(id, soundPool.load(ctx, resId, 1));
	}

	/**
	 * Plays the clip count times: a count of 1 plays it once, so it loops count - 1 times.
	 */
	public void play(int id, int count) {
		// Count 0 gives loop -1, which SoundPool repeats until stopped; count 3 gives loop 2.
		streams.put(id, soundPool.play(sounds.get(id), 1f, 1f, 1, count - 1, 1f));
	}

	public void stop() {
		// Only the latest stream of each clip is kept, so earlier streams of the same clip keep
		// playing.
		for (int i = 0; i < streams.size(); i++)
			soundPool.stop(streams.valueAt(i));
	}
}
