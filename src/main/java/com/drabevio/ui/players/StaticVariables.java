/*
 * Builds one SoundPool holding five game sounds and publishes it through the static soundUtil,
 * which each game activity rebuilds in onCreate. The static loaded flag is cleared before loading
 * starts and set later by a fresh listener once all loads succeed.
 */
package com.drabevio.ui.players;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.drabevio.R;

import java.util.HashMap;

public class StaticVariables {

    public static SoundUtil soundUtil;
    public static boolean loaded;

    public static void initSoundPool(Context c) {

        // At most two sounds play at once, on the music stream.
        SoundPool mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        HashMap<Integer, Integer> mSoundMap = new HashMap<Integer, Integer>();
        AudioManager mgr = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);

        // Cleared before any load starts; each call gets a new listener, so its count begins at
        // zero again.
        loaded = false;
        mSoundPool.setOnLoadCompleteListener(new SoundLoadListener());

        // Keys 1 to 5 are the numbers callers pass to playSound; values are the sample ids that
        // load returns.
        mSoundMap.put(1, mSoundPool.load(c, R.raw.tic_1, 1));
        mSoundMap.put(2, mSoundPool.load(c, R.raw.toc_1, 1));
        mSoundMap.put(3, mSoundPool.load(c, R.raw.drop_1, 1));
        mSoundMap.put(4, mSoundPool.load(c, R.raw.ladup, 1));
         mSoundMap.put(5, mSoundPool.load(c, R.raw.success_1, 1));

        // Replaces any earlier instance, so callers always reach the pool built by the latest
        // call.
        soundUtil = new SoundUtil(mSoundPool, mSoundMap, mgr);
    }


    /** Sets loaded once all five sounds have loaded; a failed load (status not 0) leaves it unset. */
    static class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
        private int done;

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            if (status == 0 && ++done == 5) {
                loaded = true;
            }
        }
    }
}
