package com.drabevio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabevio.api.ApiServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric with the API stand-in started on this machine and the HTTP proxy
 * setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static ApiServer api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = new ApiServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.getPort()));
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    /** Every tap plays the click through MediaPlayer, which needs media info under Robolectric. */
    @Before
    public void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Runs the paused main looper until the condition holds or ten seconds have passed. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
