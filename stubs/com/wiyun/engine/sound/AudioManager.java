package com.wiyun.engine.sound;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.wiyun.engine.nodes.Director;

/**
 * A plain stand-in for WiEngine's AudioManager: it hands each effect's raw resource to Android's
 * SoundPool, loading it on its first use. SoundPool loads in the background, so on a device the
 * first play of an effect may come before its sound is ready, and be silent.
 */
public class AudioManager {

    private static SoundPool pool;

    private static final SparseIntArray sounds = new SparseIntArray();

    public static void playEffect(int resId) {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(4).build();
        }
        int sound = sounds.get(resId);
        if (sound == 0) {
            sound = pool.load(Director.getInstance().getContext(), resId, 1);
            sounds.put(resId, sound);
        }
        pool.play(sound, 1, 1, 0, 0, 1);
    }
}
