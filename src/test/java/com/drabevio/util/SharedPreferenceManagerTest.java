/*
 * Checks the preferences singleton. It needs a context once before use, stores each type and reads
 * it back, holds bulk puts until commit, keeps doubles as text, and removes or clears keys.
 */
package com.drabevio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.drabevio.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class SharedPreferenceManagerTest extends AppTestCase {

    private SharedPreferenceManager prefs;

    /** Each test starts as the app does, before anything has called getInstance(Context). */
    @Before
    public void forgetTheInstance() {
        // The singleton is static, so it is cleared here to keep one test's instance from carrying
        // into the next.
        ReflectionHelpers.setStaticField(SharedPreferenceManager.class, "sSharedPrefs", null);
    }

    @Test
    public void getInstanceThrowsUntilGetInstanceWithAContextHasRun() {
        // The no-argument getInstance throws until the context form has created the instance, and
        // then it returns that same instance.
        assertThrows(IllegalArgumentException.class, SharedPreferenceManager::getInstance);

        prefs = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());

        assertSame(prefs, SharedPreferenceManager.getInstance());
    }

    @Test
    public void singlePutsReadBackByType() {
        prefs = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.put(SharedPreferenceManager.Key.PREF_USERNAME, "player");
        prefs.put(SharedPreferenceManager.Key.PREF_USER_ID, 7);
        prefs.put(SharedPreferenceManager.Key.PREF_IS_LOGGED_IN, true);
        prefs.put("float", 1.5f);
        // 1L << 40 is 1099511627776, beyond int range, so this shows that a long is kept whole.
        prefs.put("long", 1L << 40);

        assertEquals("player", prefs.getString(SharedPreferenceManager.Key.PREF_USERNAME));
        assertEquals(7, prefs.getInt(SharedPreferenceManager.Key.PREF_USER_ID));
        assertTrue(prefs.getBoolean(SharedPreferenceManager.Key.PREF_IS_LOGGED_IN));
        assertEquals(1.5f, prefs.getFloat("float"), 0f);
        assertEquals(1L << 40, prefs.getLong("long"));
        // A missing key gives back the default passed in.
        assertEquals(3, prefs.getInt("unset", 3));
    }

    @Test
    public void bulkPutsAreWrittenTogetherOnCommit() {
        prefs = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // After edit, puts go to one pending edit: until commit, reads see nothing, which is null
        // for a string and 0 for an int.
        prefs.edit();
        prefs.put("a", "1");
        prefs.put("b", 2);

        assertNull(prefs.getString("a"));
        assertEquals(0, prefs.getInt("b"));

        prefs.commit();
        assertEquals("1", prefs.getString("a"));
        assertEquals(2, prefs.getInt("b"));
    }

    @Test
    public void doublesAreKeptAsStringsAndAnUnparsableOneReadsAsTheDefault() {
        prefs = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("double", 2.25d);
        prefs.put("text", "abc");

        // A double is stored as its text, so 2.25 becomes "2.25", and it is parsed when read.
        assertEquals("2.25", prefs.getString("double"));
        assertEquals(2.25d, prefs.getDouble("double"), 0d);
        // Text that does not parse and a missing key both give back the default.
        assertEquals(9d, prefs.getDouble("text", 9d), 0d);
        assertEquals(4d, prefs.getDouble("unset", 4d), 0d);
    }

    @Test
    public void removeAndClearDropValues() {
        prefs = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("a", "1");
        prefs.put("b", "2");
        prefs.put("c", "3");

        // remove takes several keys and leaves the others in place.
        prefs.remove("a", "b");
        assertNull(prefs.getString("a"));
        assertNull(prefs.getString("b"));
        assertEquals("3", prefs.getString("c"));

        prefs.clear();
        assertNull(prefs.getString("c"));
    }
}
