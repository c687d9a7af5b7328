/*
 * Stores login and session strings in one private preferences file through static methods, so any
 * screen can read them without holding an instance. openDataBase must run first, because it sets
 * the shared preferences and editor fields and every getter or setter dereferences them. Getters
 * return the empty string for a key never saved; setters write one key and commit it at once.
 */
package com.drabevio.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefernceSettings {


	private static SharedPreferences myPrefs;
	private static SharedPreferences.Editor prefsEditor;


	public static void openDataBase(Context context) {
		try {
			// The application context lets the static fields outlive the Activity that opened
			// them.
			myPrefs = context.getApplicationContext().getSharedPreferences(
					"Reload", Context.MODE_PRIVATE);
			// One editor is shared by every setter, and each setter commits right away, so no
			// change stays pending between calls.
			prefsEditor = myPrefs.edit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/*Mobile no*/
	public static String getMobile() {
		return myPrefs.getString("KEY_Mobile", "");
	}

	public static void setMobile(String msg) {
		prefsEditor.putString("KEY_Mobile", msg);
		// commit writes to disk synchronously on the calling thread and returns only when done.
		prefsEditor.commit();
	}

	/*Name*/
	public static String getName() {
		return myPrefs.getString("KEY_Name", "");
	}

	public static void setName(String msg) {
		prefsEditor.putString("KEY_Name", msg);
		prefsEditor.commit();
	}

	/*Email id*/
	public static String getEmailId() {
		return myPrefs.getString("KEY_EmailId", "");
	}

	public static void setEmailId(String msg) {
		prefsEditor.putString("KEY_EmailId", msg);
		prefsEditor.commit();
	}
	/*User Name*/
	public static String getUserName() {
		return myPrefs.getString("KEY_UserName", "");
	}

	public static void setUserName(String msg) {
		prefsEditor.putString("KEY_UserName", msg);
		prefsEditor.commit();
	}

	/*Facebook email*/
	public static String getFBEMAIL() {
		return myPrefs.getString("KEY_FBEMAIL", "");
	}

	public static void setFBEMAIL(String msg) {
		prefsEditor.putString("KEY_FBEMAIL", msg);
		prefsEditor.commit();
	}

	/*Device id*/
	public static String getDeviceid() {
		return myPrefs.getString("KEY_Deviceid", "");
	}

	public static void setDeviceid(String msg) {
		prefsEditor.putString("KEY_Deviceid", msg);
		prefsEditor.commit();
	}


	/*next page*/
	public static String getNext() {
		return myPrefs.getString("KEY_Next", "");
	}

	public static void setNext(String msg) {
		prefsEditor.putString("KEY_Next", msg);
		prefsEditor.commit();
	}
	/*current page*/
	public static String getCurrent() {
		return myPrefs.getString("KEY_Current", "");
	}

	public static void setCurrent(String msg) {
		prefsEditor.putString("KEY_Current", msg);
		prefsEditor.commit();
	}

	public static String getUserid() {
		return myPrefs.getString("KEY_Userid", "");
	}

	public static void setUserid(String msg) {
		prefsEditor.putString("KEY_Userid", msg);
		prefsEditor.commit();
	}

	public static String getDoctorid() {
		return myPrefs.getString("KEY_Doctorid", "");
	}

	public static void setDoctorid(String msg) {
		prefsEditor.putString("KEY_Doctorid", msg);
		prefsEditor.commit();
	}

	/**
	 * SplashActivity routes to Login when this returns an empty string and to LudoMainActivity
	 * otherwise.
	 */
	public static String getBookid() {
		return myPrefs.getString("KEY_Bookid", "");
	}

	public static void setBookid(String msg) {
		prefsEditor.putString("KEY_Bookid", msg);
		prefsEditor.commit();
	}

	public static String getToken() {
		return myPrefs.getString("KEY_Token", "");
	}

	public static void setToken(String msg) {
		prefsEditor.putString("KEY_Token", msg);
		prefsEditor.commit();
	}
}
