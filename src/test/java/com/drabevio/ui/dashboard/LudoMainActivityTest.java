/*
 * Robolectric tests of the dashboard, opened with a mobile and book id already stored. The tests
 * tap its buttons and check the dialogs that open and close, the settings toggles that swap, the
 * activity started next, the values logout clears, and the interstitial shown before each game
 * mode.
 */
package com.drabevio.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.drabevio.AppTestCase;
import com.drabevio.R;
import com.drabevio.ui.login.Login;
import com.drabevio.ui.players.LudoMultiplayerActivity;
import com.drabevio.ui.players.LudoTwoplayerActivity;
import com.drabevio.ui.players.LudoVsCompActivity;
import com.drabevio.ui.players.LudoVsCompTwoplayerActivity;
import com.drabevio.ui.setting.ChangePassword;
import com.drabevio.ui.setting.Redeemcoin;
import com.drabevio.util.PrefernceSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Supplier;

public class LudoMainActivityTest extends AppTestCase {

    private LudoMainActivity main;

    /** The dashboard as it opens after a login. */
    @Before
    public void openDashboard() {
        // Both are stored before setupActivity runs onCreate; the logout test needs them to be
        // non-empty so that reading them as empty shows they were cleared.
        PrefernceSettings.setMobile("9000000010");
        PrefernceSettings.setBookid("1");
        main = Robolectric.setupActivity(LudoMainActivity.class);
    }

    @Test
    public void theWelcomeDialogShowsOnCreateAndOkClosesItWithAClick() {
        assertTrue(main.welcomeDialog.isShowing());
        // The banner's private request field, read by reflection, must already be set once
        // creation ends.
        assertNotNull(ReflectionHelpers.getField(main.mAdView, "request"));

        main.ok.performClick();

        assertFalse(main.welcomeDialog.isShowing());
        // The tap's click sound leaves the MediaPlayer started, which works only with the media
        // info that AppTestCase supplies.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(main.mp).getState());
    }

    @Test
    public void storeProfileAndShareOpenTheirDialogsAndCloseThem() {
        // The suppliers read each field after the tap, so a field set during the click is seen.
        assertOpensAndCloses(main.packegecoin, () -> main.storeDialog, () -> main.storeclose);
        assertOpensAndCloses(main.userprofile, () -> main.profileDialog, () -> main.playerclose);
        assertOpensAndCloses(main.sharezz, () -> main.shareDialog, () -> main.close);
        assertOpensAndCloses(main.setting, () -> main.settingDialog, () -> main.settingclose);
    }

    private static void assertOpensAndCloses(View button, Supplier<Dialog> dialog, Supplier<View> close) {
        button.performClick();
        assertTrue(dialog.get().isShowing());
        close.get().performClick();
        assertFalse(dialog.get().isShowing());
    }

    @Test
    public void eachSettingsPairSwapsOnEachTap() {
        main.setting.performClick();
        View[][] pairs = {{main.vibrationson, main.vibrationsoff}, {main.notificationon, main.notificationoff},
                {main.soundon, main.soundoff}};
        // Tapping the visible half hides it and shows the other; tapping that one restores the
        // first state.
        for (View[] pair : pairs) {
            pair[0].performClick();
            assertEquals(View.GONE, pair[0].getVisibility());
            assertEquals(View.VISIBLE, pair[1].getVisibility());
            pair[1].performClick();
            assertEquals(View.VISIBLE, pair[0].getVisibility());
            assertEquals(View.GONE, pair[1].getVisibility());
        }
    }

    @Test
    public void redeemCoinsAndChangePasswordOpenTheirScreens() throws Exception {
        main.setting.performClick();
        main.reedemcoins.performClick();
        // Redeem dismisses the settings dialog, so it is reopened below before change password is
        // tapped.
        assertFalse(main.settingDialog.isShowing());
        assertEquals(Redeemcoin.class.getName(), startedBy(main));
        // Checks that the Redeemcoin screen can be created.
        Robolectric.setupActivity(Redeemcoin.class);

        main.setting.performClick();
        main.changepassword.performClick();
        assertEquals(ChangePassword.class.getName(), startedBy(main));

        // The server's forgotPassword accepts only a known mobile whose password equals its
        // confirmation, so the user is registered first.
        registerUser("9000000010", "old");
        // ChangePassword is ForgotPassword, so the same view ids and the same move to Login apply.
        ChangePassword change = Robolectric.setupActivity(ChangePassword.class);
        ((EditText) change.findViewById(R.id.mobilenumber)).setText("9000000010");
        ((EditText) change.findViewById(R.id.password)).setText("new");
        ((EditText) change.findViewById(R.id.confimpassword)).setText("new");
        ((ImageView) change.findViewById(R.id.reset)).performClick();
        assertEquals(Login.class.getName(), startedBy(change));
    }

    @Test
    public void logoutClearsTheStoredUserAndOpensLogin() throws Exception {
        main.setting.performClick();
        // Logout must empty both stored values, start Login and finish the dashboard.
        main.logout.performClick();

        assertEquals("", PrefernceSettings.getMobile());
        assertEquals("", PrefernceSettings.getBookid());
        assertEquals(Login.class.getName(), startedBy(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theModeButtonsOpenTheirGamesWithTheInterstitialShownAndReloadedAfterEach() throws Exception {
        InterstitialAd interstitial = ReflectionHelpers.getField(main, "mInterstitialAdMob");
        AdListener dashboardListener = ReflectionHelpers.getField(interstitial, "listener");
        int[] opened = {0};
        // The replacement listener counts openings and passes each close to the dashboard's own
        // listener, so the dashboard's close handling still runs.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                opened[0]++;
            }

            @Override
            public void onAdClosed() {
                dashboardListener.onAdClosed();
            }
        });

        Object[][] modes = {{main.btnMultiplayer, LudoMultiplayerActivity.class},
                {main.btnVsComputer, LudoVsCompActivity.class}, {main.btnTwoplayer, LudoTwoplayerActivity.class},
                {main.btnVsCompTwoplayer, LudoVsCompTwoplayerActivity.class}};
        // Each mode needs a loaded ad before its tap, and after tap i the count is i + 1: the
        // first mode leaves 1, the fourth leaves 4.
        for (int i = 0; i < modes.length; i++) {
            assertTrue(interstitial.isLoaded());
            ((View) modes[i][0]).performClick();
            assertEquals(((Class<?>) modes[i][1]).getName(), startedBy(main));
            assertEquals(i + 1, opened[0]);
        }
        // The ad is still loaded after the fourth close, so it was loaded again.
        assertTrue(interstitial.isLoaded());
    }
}
