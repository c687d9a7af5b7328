/*
 * Wraps one SharedPreferences store behind a lazily created singleton with typed put and get
 * methods. getInstance(Context) must run before the no-argument getInstance, which throws
 * otherwise. Each put normally opens an editor, writes one value and commits at once; between
 * edit() and commit() the same puts are gathered into one editor and written together. Doubles are
 * kept as strings because SharedPreferences has no double type.
 */
package com.drabevio.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    private static String SETTINGS_NAME;

    private static SharedPreferenceManager sSharedPrefs;
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    /**
     * True between edit() and commit(); while it is set, doEdit and doCommit leave the editor
     * alone.
     */
    private boolean mBulkUpdate = false;
    /**
     * The string values are the stored key names, so changing one leaves data saved under the old
     * name unreachable.
     */
    public static class Key {
        public static final String PREF_IS_LOGGED_IN = "is_logged_in";
        public static final String PREF_USERNAME = "username";
        public static final String PREF_USER_ID = "user_id";
        public static final String PREF_USER_TOKEN = "user_token";
        public static final String PREF_TOKEN = "token";
        public static final String PREF_CLIENT_TOKEN = "client_token";
        public static final String PREF_CLIENT_APP_ID = "client_app_id";
        public static final String PREF_USER_DEVICE_ID = "user_device_id";
        public static final String PREF_USER_TIME_ZONE = "user_timezone";
        public static final String PREF_USER_EMAIL = "user_email";
        public static final String PREF_PROFILE_PIC = "profile_pic";
        public static final String PREF_MANAGER = "manager_name";
        public static final String PREF_MANAGER_ADDRESS = "manager_address";
        public static final String PREF_MANAGER_MAIL = "manager_mail";
        public static final String PREF_MANAGER_TEL = "manager_tel";
        public static final String PREF_MANAGER_ID = "manager_id";
        public static final String PREF_MANAGER_PIC = "manager_pic";
        public static final String PREF_TIMESHEET_URL = "timesheet_url";
        public static final String PREF_CUSTOM_FROM_DATE = "custom_from_date";
        public static final String PREF_CUSTOM_TO_DATE = "custom_to_date";
        public static final String PREF_MOBILE_BILLING_URL = "billing_url";

        //Assignment Add
        public static final String CREATE_LOCATION_NAME = "create_locatn_name";
        public static final String CREATE_ROLE_NAME = "create_role_name";
        public static final String CREATE_START_DATE = "create_start_date";
        public static final String CREATE_START_TIME = "create_start_time";
        public static final String CREATE_END_DATE = "create_end_date";
        public static final String CREATE_END_TIME = "create_end_time";
        public static final String CREATE_INSTRUCTION = "create_instruction";
        public static final String CREATE_ONSITE_MGR_NAME = "create_name_onsite_mgr";
        public static final String CREATE_ASSIGNMENT = "create_assignment";
        public static final String CREATE_LOCATION = "create_location";
        public static final String CREATE_ROLE = "create_role";
        public static final String CREATE_START_LUNCH_TIME = "create_start_lunch_time";
        public static final String CREATE_END_LUNCH_TIME = "create_end_lunch_time";
        public static final String CREATE_TIME_MGR = "create_time_mgr";
        public static final String CREATE_CHECKIN_MGR = "create_checkin_mgr";
        public static final String CREATE_DOER_NEEDED = "create_doer_needed";
        public static final String CREATE_DOER_USER_ID = "create_doer_user_id";
        public static final String CREATE_INVITED_DOER_COUNT = "create_invited_doer_count";

    }

    /**
     * The context is used only on the first call; later calls return the same object and ignore
     * their argument.
     */
    public static SharedPreferenceManager getInstance(Context context) {
        if (sSharedPrefs == null) {
            sSharedPrefs = new SharedPreferenceManager();
            // The application context keeps the singleton from holding an Activity.
            sSharedPrefs.mPref = context.getApplicationContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        }
        return sSharedPrefs;
    }

    public static SharedPreferenceManager getInstance() {

        if (sSharedPrefs == null)
            throw new IllegalArgumentException("Should use getInstance(Context) at least once before using this method.");

        return sSharedPrefs;
    }

    public void put(String key, String val) {
        doEdit();
        mEditor.putString(key, val);
        doCommit();
    }

    public void put(String key, int val) {
        doEdit();
        mEditor.putInt(key, val);
        doCommit();
    }

    public void put(String key, boolean val) {
        doEdit();
        mEditor.putBoolean(key, val);
        doCommit();
    }

    public void put(String key, float val) {
        doEdit();
        mEditor.putFloat(key, val);
        doCommit();
    }

    /**
     * For example, put("rate", 1.5) stores the string "1.5", which getDouble parses back to 1.5.
     */
    public void put(String key, double val) {
        doEdit();
        mEditor.putString(key, String.valueOf(val));
        doCommit();
    }

    public void put(String key, long val) {
        doEdit();
        mEditor.putLong(key, val);
        doCommit();
    }

    public String getString(String key, String defaultValue) {
        return mPref.getString(key, defaultValue);
    }

    /**
     * Returns null, not an empty string, when the key is absent.
     */
    public String getString(String key) {
        return mPref.getString(key, null);
    }

    public int getInt(String key) {
        return mPref.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return mPref.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return mPref.getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return mPref.getLong(key, defaultValue);
    }

    public float getFloat(String key) {
        return mPref.getFloat(key, 0f);
    }

    public float getFloat(String key, float defaultValue) {
        return mPref.getFloat(key, defaultValue);
    }

    public double getDouble(String key) {
        return getDouble(key, 0d);
    }

    /**
     * With the key absent, the default is turned into a string and parsed back, so the default is
     * returned; a stored string that is not a number hits the catch and also yields the default. A
     * key saved by another put, such as an int, makes getString throw ClassCastException, which is
     * not caught here.
     */
    public double getDouble(String key, double defaultValue) {
        double result = 0;
        try {
            result = Double.valueOf(mPref.getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            result = defaultValue;
        }

        return result;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPref.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return mPref.getBoolean(key, false);
    }

    /**
     * With no keys this still opens and commits an empty edit; in bulk mode the removals wait for
     * commit().
     */
    public void remove(String... keys) {
        doEdit();
        for (String key : keys) {
            mEditor.remove(key);
        }
        doCommit();
    }

    public void clear() {
        doEdit();
        mEditor.clear();
        doCommit();
    }

    // call to update multiple values at once
    public void edit() {
        mBulkUpdate = true;
        mEditor = mPref.edit();
    }

    // must call when done with calling edit
    public void commit() {
        // Calling this without a preceding edit() finds mEditor null, because every non-bulk write
        // clears it, and throws NullPointerException.
        mBulkUpdate = false;
        mEditor.commit();
        mEditor = null;
    }

    private void doEdit() {
        // In bulk mode the editor from edit() is reused; outside bulk mode a new editor is opened
        // only if none is held.
        if (!mBulkUpdate && mEditor == null) {
            mEditor = mPref.edit();
        }
    }

    private void doCommit() {
        // Skipped in bulk mode so the value stays pending until commit(); otherwise the editor is
        // written and dropped so the next write starts fresh.
        if (!mBulkUpdate && mEditor != null) {
            mEditor.commit();
            mEditor = null;
        }
    }
}
