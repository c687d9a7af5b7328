/*
 * Checks the four game screens and the shared sound helper. Each screen loads its banner and sets
 * its static play flag, and playSound(n) plays the nth of five sounds at the music stream's
 * current volume.
 */
package com.drabevio.ui.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.drabevio.AppTestCase;
import com.drabevio.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

public class GameScreensTest extends AppTestCase {

    @Test
    public void eachGameScreenShowsItsLayoutWithItsBannerLoadedAndSetsPlay() {
        Class<?>[] screens = {LudoMultiplayerActivity.class, LudoTwoplayerActivity.class, LudoVsCompActivity.class,
                LudoVsCompTwoplayerActivity.class};
        for (Class<?> screen : screens) {
            // The static flag outlives each screen, so it is reset first; reading true afterwards
            // proves that this screen set it.
            ReflectionHelpers.setStaticField(screen, "play", false);
            Activity game = Robolectric.setupActivity(screen.asSubclass(Activity.class));

            AdView banner = game.findViewById(R.id.adView);
            assertNotNull(ReflectionHelpers.getField(banner, "request"));
            assertEquals(true, ReflectionHelpers.getStaticField(screen, "play"));
        }
    }

    @Test
    public void playSoundPlaysTheNthSoundAtTheMusicVolume() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The expected volume is the set level over the maximum: with a maximum of 15 it would be
        // 5/15, about 0.333.
        float volume = 5f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        StaticVariables.initSoundPool(context);
        // The SoundPool inside soundUtil is reached by reflection to read what it played.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(StaticVariables.soundUtil, "mSoundPool"));

        int[] sounds = {R.raw.tic_1, R.raw.toc_1, R.raw.drop_1, R.raw.ladup, R.raw.success_1};
        for (int n = 1; n <= sounds.length; n++) {
            // n counts from 1, so n = 3 must play sounds[2], drop_1, exactly once and at the
            // expected left volume.
            StaticVariables.soundUtil.playSound(n, 0);
            assertEquals(1, pool.getResourcePlaybacks(sounds[n - 1]).size());
            assertEquals(volume, pool.getResourcePlaybacks(sounds[n - 1]).get(0).leftVolume, 0.0001f);
        }
    }
}
