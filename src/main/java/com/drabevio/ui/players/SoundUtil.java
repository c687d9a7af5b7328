/*
 * Plays short sounds from a SoundPool by mapping a caller's sound number to a pool sample id, at a
 * volume matching the device's music stream.
 */
package com.drabevio.ui.players;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundUtil {
    private SoundPool mSoundPool;
    private HashMap<Integer, Integer> mSoundMap;
    AudioManager mgr;
    public SoundUtil(SoundPool soundPool, HashMap<Integer, Integer> soundMap, AudioManager audioManager){
        mSoundPool = soundPool;
        mSoundMap = soundMap;
        mgr=audioManager;
    }

    // plays the mapped sound once at the current music volume; the loop argument is not used
    public void playSound(int i, int loop){
        float streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Current over maximum music volume: 5 of 15 gives about 0.33 on both channels.
        streamVolume = streamVolume/mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        if (mSoundPool != null)
            mSoundPool.play(this.mSoundMap.get(i), streamVolume, streamVolume, 1, 0, 1.0f);
    }
}
