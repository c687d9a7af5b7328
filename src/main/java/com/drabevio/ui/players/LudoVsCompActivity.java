/*
 * Opens the game screen against the computer, full-screen and untitled. It reloads the shared
 * sounds, inflates its layout, raises the static play flag and requests a banner ad for the view
 * with id adView.
 */
package com.drabevio.ui.players;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.drabevio.R;

public class LudoVsCompActivity extends Activity {
	AdView mAdView;

	protected static Boolean play;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StaticVariables.initSoundPool(getApplicationContext());
		// The title must be removed before setContentView, which would otherwise make this call
		// throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.ludo_activity_vs_comp);
		play = true;
		bannerad();

	}

	private void bannerad() {
		mAdView = findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());

	}

	public void onBackPressed() {
		super.onBackPressed();

	}

}
