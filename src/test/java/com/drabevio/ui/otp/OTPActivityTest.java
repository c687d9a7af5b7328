/*
 * Checks the OTP screen, which asks for an OTP for the stored mobile when it is created. The right
 * code, read from the API server, opens the dashboard, and an empty or wrong one puts an error on
 * the field.
 */
package com.drabevio.ui.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.drabevio.AppTestCase;
import com.drabevio.ui.dashboard.LudoMainActivity;
import com.drabevio.util.PrefernceSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class OTPActivityTest extends AppTestCase {

    @Test
    public void theOtpTextedToTheStoredMobileIsTypedInAndContinueOpensTheDashboard() throws Exception {
        // The mobile is stored before creation because the screen requests the OTP for it at that
        // point.
        PrefernceSettings.setMobile("9000000004");
        OTPActivity otp = Robolectric.setupActivity(OTPActivity.class);

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("OTP sent to your mobile", ShadowToast.getTextOfLatestToast());
        // The code is not filled in for the user.
        assertEquals(0, otp.otp.length());
        otp.otp.setText(textedOtp("9000000004"));
        otp.continued.performClick();

        assertEquals(LudoMainActivity.class.getName(), startedBy(otp));
        assertEquals("1", PrefernceSettings.getBookid());
    }

    @Test
    public void anEmptyOrWrongOtpPutsAnErrorOnTheField() throws Exception {
        PrefernceSettings.setMobile("9000000005");
        OTPActivity otp = Robolectric.setupActivity(OTPActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);

        otp.continued.performClick();
        // An empty field is refused at once, without waiting for the server.
        assertEquals("Please enter your otp", otp.otp.getError().toString());

        // The old error is cleared so that the wait below ends only on the server's answer.
        otp.otp.setError(null);
        otp.otp.setText("wrong");
        otp.continued.performClick();
        waitFor(() -> otp.otp.getError() != null);

        assertEquals("Please enter a valid otp", otp.otp.getError().toString());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    /** The OTP that the stand-in texted to the mobile (it keeps the newest one). */
    private static String textedOtp(String mobile) {
        Map<String, String> otps = ReflectionHelpers.getField(api, "otps");
        // This is null if no OTP was made for the mobile.
        return otps.get(mobile);
    }
}
