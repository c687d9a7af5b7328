/*
 * Drives the registration form. The referral text swaps for its input box, empty fields each get
 * an error, and a full form stores the mobile and moves on to the OTP screen.
 */
package com.drabevio.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.drabevio.AppTestCase;
import com.drabevio.ui.otp.OTPActivity;
import com.drabevio.util.PrefernceSettings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AppTestCase {

    @Test
    public void theReferralTextShowsTheReferralBox() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);

        // Tapping the text hides it and shows the referral box in its place.
        register.referalcodetext.performClick();

        assertEquals(View.GONE, register.referalcodetext.getVisibility());
        assertEquals(View.VISIBLE, register.referalcode.getVisibility());
    }

    @Test
    public void emptyFieldsEachShowAnError() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);

        // One tap on register marks every empty field, not just the first.
        register.register.performClick();

        for (EditText field : new EditText[] {register.mobilenumber, register.fullname, register.password,
                register.confimpassword, register.emailid}) {
            assertNotNull(field.getError());
        }
    }

    @Test
    public void aFullFormStoresTheMobileAndOpensTheOtpScreen() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        register.mobilenumber.setText("9000000003");
        register.fullname.setText("Player");
        register.password.setText("secret");
        register.confimpassword.setText("secret");
        register.emailid.setText("player@example.com");

        // The server's saveUserDetails accepts this form because the password and its confirmation
        // match.
        register.register.performClick();

        assertEquals(OTPActivity.class.getName(), startedBy(register));
        assertEquals("9000000003", PrefernceSettings.getMobile());
    }
}
