package com.drabevio.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabevio.AppTestCase;
import com.drabevio.ui.dashboard.LudoMainActivity;
import com.drabevio.ui.login.Login;
import com.drabevio.util.PrefernceSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void launcherOpensLoginAfterItsWaitWhenNoBookIdIsStored() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.drabevio");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertEquals(Login.class.getName(), startedBy(splash));
        assertTrue(System.currentTimeMillis() - start >= 4000);
    }

    @Test
    public void aStoredBookIdOpensTheDashboard() throws Exception {
        PrefernceSettings.setBookid("1");

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        assertEquals(LudoMainActivity.class.getName(), startedBy(splash));
    }

    @Test
    public void aStopAndAStartDuringTheWaitOpenLoginOnce() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().restart().resume();

        assertEquals(Login.class.getName(), startedBy(controller.get()));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
