/*
 * Checks that the launcher opens the splash screen. After its wait, that screen starts Login when
 * no book id is stored and the dashboard when one is.
 */
package com.drabevio.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drabevio.AppTestCase;
import com.drabevio.ui.dashboard.LudoMainActivity;
import com.drabevio.ui.login.Login;
import com.drabevio.util.PrefernceSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void launcherOpensLoginAfterItsWaitWhenNoBookIdIsStored() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.drabevio");
        // The launch intent comes from the manifest, so this checks that the splash screen is the
        // launcher entry.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertEquals(Login.class.getName(), startedBy(splash));
        // startedBy waits at most ten seconds, so the splash wait must be at least four seconds
        // and under ten.
        assertTrue(System.currentTimeMillis() - start >= 4000);
    }

    @Test
    public void aStoredBookIdOpensTheDashboard() throws Exception {
        PrefernceSettings.setBookid("1");

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        assertEquals(LudoMainActivity.class.getName(), startedBy(splash));
    }
}
