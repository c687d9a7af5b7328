/*
 * Drives the login form. Registered credentials lead to the dashboard, and empty fields stop
 * before any request. A wrong password ends with a toast after the progress dialog closes, and the
 * two links open their screens.
 */
package com.drabevio.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drabevio.AppTestCase;
import com.drabevio.ui.dashboard.LudoMainActivity;
import com.drabevio.ui.forgotpassword.ForgotPassword;
import com.drabevio.ui.register.RegisterActivity;
import com.drabevio.util.PrefernceSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    @Test
    public void goodCredentialsStoreTheBookIdAndOpenTheDashboard() throws Exception {
        // The server's userLogin accepts only the password registered for that mobile.
        registerUser("9000000001", "secret");
        Login login = Robolectric.setupActivity(Login.class);
        login.mobilenumber.setText("9000000001");
        login.password.setText("secret");

        login.logins.performClick();

        assertEquals(LudoMainActivity.class.getName(), startedBy(login));
        assertEquals("1", PrefernceSettings.getBookid());
        // The login screen finishes itself after starting the dashboard.
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsShowErrorsAndSendNothing() {
        Login login = Robolectric.setupActivity(Login.class);

        login.logins.performClick();

        assertNotNull(login.mobilenumber.getError());
        assertNotNull(login.password.getError());
        // No dialog was shown at all, so there was no progress dialog and no request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWrongPasswordClosesTheProgressDialogAndStays() throws Exception {
        registerUser("9000000002", "secret");
        Login login = Robolectric.setupActivity(Login.class);
        login.mobilenumber.setText("9000000002");
        login.password.setText("wrong");

        login.logins.performClick();
        // The progress dialog is already up when the click returns, before the answer is handled;
        // the wait then runs until it closes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login stores no book id.
        assertEquals("", PrefernceSettings.getBookid());
    }

    @Test
    public void theLinksOpenForgotPasswordAndRegistration() throws Exception {
        Login login = Robolectric.setupActivity(Login.class);
        login.forgot.performClick();
        assertEquals(ForgotPassword.class.getName(), startedBy(login));

        // A fresh login screen is used for the second link, so its started activity is read apart
        // from the first.
        login = Robolectric.setupActivity(Login.class);
        login.register.performClick();
        assertEquals(RegisterActivity.class.getName(), startedBy(login));
    }
}
