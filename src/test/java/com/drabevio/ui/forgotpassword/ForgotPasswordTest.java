/*
 * Drives the reset form against the API server that AppTestCase starts. An accepted reset stores
 * the mobile, opens Login and lets the new password log in, while a refused one only shows a
 * toast.
 */
package com.drabevio.ui.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import com.drabevio.AppTestCase;
import com.drabevio.R;
import com.drabevio.ui.dashboard.LudoMainActivity;
import com.drabevio.ui.login.Login;
import com.drabevio.util.PrefernceSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordTest extends AppTestCase {

    @Test
    public void aFullFormStoresTheMobileOpensLoginAndTheNewPasswordLogsIn() throws Exception {
        // The server accepts a reset only for a mobile it has registered.
        registerUser("9000000006", "old");
        ForgotPassword forgot = Robolectric.setupActivity(ForgotPassword.class);
        forgot.mobilenumber.setText("9000000006");
        forgot.password.setText("new");
        forgot.confimpassword.setText("new");

        forgot.reset.performClick();

        assertEquals(Login.class.getName(), startedBy(forgot));
        assertEquals("9000000006", PrefernceSettings.getMobile());

        // Logging in with the new password shows that the server replaced the old one.
        Activity login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.mobilenumber)).setText("9000000006");
        ((EditText) login.findViewById(R.id.password)).setText("new");
        ((ImageView) login.findViewById(R.id.login)).performClick();
        assertEquals(LudoMainActivity.class.getName(), startedBy(login));
    }

    @Test
    public void aRefusedResetStaysAndStoresNothing() throws Exception {
        ForgotPassword forgot = Robolectric.setupActivity(ForgotPassword.class);
        // This mobile was never registered, so the server answers with status 400.
        forgot.mobilenumber.setText("9000000007");
        forgot.password.setText("new");
        forgot.confimpassword.setText("new");

        forgot.reset.performClick();
        // The answer arrives later, so the looper runs until the toast appears.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Password not changed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forgot).getNextStartedActivity());
        // Nothing was stored, so the unset mobile reads as an empty string.
        assertEquals("", PrefernceSettings.getMobile());
    }
}
