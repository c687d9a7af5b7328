/*
 * Shows a full-screen splash layout with no title bar, loads the shared preference store, and on
 * each start runs a background thread that waits four seconds and then opens Login or
 * LudoMainActivity and finishes the splash. The stored Bookid decides where it goes: an empty
 * value leads to Login and anything else to LudoMainActivity. onStop interrupts the thread, so
 * leaving during the wait ends it without any navigation.
 */
package com.drabevio.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevio.R;
import com.drabevio.ui.dashboard.LudoMainActivity;
import com.drabevio.ui.login.Login;
import com.drabevio.util.PrefernceSettings;

public class SplashActivity extends AppCompatActivity {

    /** The wait of this start; a stop ends it, and the next start begins a new one. */
    Thread background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Opened here, before onStart, because the thread's getBookid call reads the static store
        // that this call sets up.
        PrefernceSettings.openDataBase(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        background = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // getBookid returns the empty string both when no Bookid was ever saved and
                    // when an empty one was saved.
                    if (PrefernceSettings.getBookid().equals("")) {

                        Log.v("1111111111", "1111111111111");

                        Thread.sleep(4 * 1000);
                        Intent i = new Intent(getBaseContext(), Login.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    } else {

                        Log.v("22222222222222", "2222222222222");

                        Thread.sleep(4 * 1000);
                        Intent i = new Intent(getBaseContext(), LudoMainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();


                    }

                } catch (Throwable t) {
                    // just end the background thread
                }
            }
        });

        background.start();

    }

    @Override
    public void onStop() {
        super.onStop();
        background.interrupt();
    }


}
