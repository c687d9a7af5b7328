/*
 * Checks stored user values. What is set reads back and is written to the Reload preferences under
 * KEY_Mobile, an unset value reads empty, and the name is never logged.
 */
package com.drabevio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabevio.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PrefernceSettingsTest extends AppTestCase {

    @Test
    public void valuesSetAfterOpenDataBaseReadBackAndUnsetOnesReadEmpty() {
        Context app = RuntimeEnvironment.getApplication();
        PrefernceSettings.openDataBase(app);

        PrefernceSettings.setMobile("9000000020");
        PrefernceSettings.setName("Player");

        assertEquals("9000000020", PrefernceSettings.getMobile());
        assertEquals("Player", PrefernceSettings.getName());
        // Reads the preferences file directly to show where the value is kept.
        assertEquals("9000000020", app.getSharedPreferences("Reload", Context.MODE_PRIVATE).getString("KEY_Mobile", null));
        assertEquals("", PrefernceSettings.getToken());
        // No log line may contain the stored name.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(item -> item.msg.contains("Player")));
    }
}
