package com.drabevio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drabevio.api.ApiServer;
import com.drabevio.util.MyProgressDialog;
import com.drabevio.util.PrefernceSettings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric with the API stand-in started on this machine and the HTTPS proxy
 * setting (its host set by surefire) pointed at it. The stand-in starts with each test, once the
 * host has put its TLS provider in place, so that its TLS server uses that provider too.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static ApiServer api;

    @Before
    public void startApi() throws Exception {
        // Port 0 takes a free port, so the server made for each test never clashes with the
        // previous one's.
        api = new ApiServer(0);
        // Only the port is set here, because the host comes from surefire; it must follow the
        // server's start for the port to be known.
        System.setProperty("https.proxyPort", String.valueOf(api.getPort()));
    }

    @After
    public void stopApi() throws Exception {
        api.stop();
    }

    /**
     * Every tap plays the click through MediaPlayer, which needs media info under Robolectric. The
     * stored settings are opened on this test's application, as the launcher does.
     */
    @Before
    public void setUpApp() {
        // Every media source reports a 200 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
        PrefernceSettings.openDataBase(RuntimeEnvironment.getApplication());
    }

    /** A request still on its way when a test ends leaves its progress dialog on that test's window. */
    @After
    public void closeProgressDialog() {
        MyProgressDialog.close(RuntimeEnvironment.getApplication());
    }

    /** Registers a user with the stand-in, as a registration on another device would. */
    protected static void registerUser(String mobile, String password) throws Exception {
        // The request goes through the HTTPS proxy setting to ApiServer, as the app's own calls
        // do.
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "https://203.0.113.10/drabevio/api/saveUserDetails").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(new JSONObject().put("mobileNo", mobile).put("fullName", "Player")
                .put("password", password).put("confirmPassword", password).put("email", "player@example.com")
                .toString().getBytes(StandardCharsets.UTF_8));
        // ApiServer answers refusals with HTTP 200 as well, so this shows only that the call got
        // through.
        assertEquals(200, connection.getResponseCode());
    }

    /** The class name of the activity that the given one starts next, or null if it starts none. */
    protected static String startedBy(Activity activity) throws InterruptedException {
        // peek leaves the intent queued for the get below; if nothing starts within ten seconds,
        // get gives null.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /** Runs the paused main looper until the condition holds or ten seconds have passed. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Tasks posted to the paused main looper, such as answers handed back to the UI, run
            // only when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
