package com.drabevio.ui.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drabevio.AppTestCase;
import com.drabevio.ui.dashboard.LudoMainActivity;
import com.drabevio.util.PrefernceSettings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OTPActivityTest extends AppTestCase {

    @Test
    public void theOtpMadeForTheStoredMobileFillsTheFieldAndContinueOpensTheDashboard() throws Exception {
        PrefernceSettings.setMobile("9000000004");
        OTPActivity otp = Robolectric.setupActivity(OTPActivity.class);

        waitFor(() -> otp.otp.length() > 0);
        assertTrue(otp.otp.getText().toString().matches("\\d{6}"));
        otp.continued.performClick();

        assertEquals(LudoMainActivity.class.getName(), startedBy(otp));
        assertEquals("1", PrefernceSettings.getBookid());
    }

    @Test
    public void anEmptyOrWrongOtpPutsAnErrorOnTheField() throws Exception {
        PrefernceSettings.setMobile("9000000005");
        OTPActivity otp = Robolectric.setupActivity(OTPActivity.class);
        waitFor(() -> otp.otp.length() > 0);

        otp.otp.setText("");
        otp.continued.performClick();
        assertEquals("Please enter your otp", otp.otp.getError().toString());

        otp.otp.setError(null);
        otp.otp.setText("wrong");
        otp.continued.performClick();
        waitFor(() -> otp.otp.getError() != null);

        assertEquals("Please enter a valid otp", otp.otp.getError().toString());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }
}
