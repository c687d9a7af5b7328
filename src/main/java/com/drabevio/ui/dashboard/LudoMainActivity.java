/*
 * Runs the game's home screen: onCreate sets up a full-screen layout, opens the shared preference
 * store, shows a non-cancelable welcome dialog, and starts a banner ad and an interstitial ad. It
 * then sends every tappable image through the single onClick. Four buttons open the game-mode
 * activities, and four icons build the store, profile, share or settings dialog on demand. Every
 * tap first plays the short clip held in mp, so mp must exist before any listener can fire; it is
 * released in onDestroy. After a game mode or a settings screen starts, the interstitial is shown
 * only if one is already loaded, and closing it triggers a new load.
 */
package com.drabevio.ui.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.drabevio.R;
import com.drabevio.ui.login.Login;
import com.drabevio.ui.players.LudoMultiplayerActivity;
import com.drabevio.ui.players.LudoTwoplayerActivity;
import com.drabevio.ui.players.LudoVsCompActivity;
import com.drabevio.ui.players.LudoVsCompTwoplayerActivity;
import com.drabevio.ui.players.StaticVariables;
import com.drabevio.ui.setting.ChangePassword;
import com.drabevio.ui.setting.Redeemcoin;
import com.drabevio.util.PrefernceSettings;

import java.util.Objects;

public class LudoMainActivity extends Activity implements OnClickListener {
    AdView mAdView;
    ImageView btnMultiplayer, btnVsComputer, btnTwoplayer, btnVsCompTwoplayer;
    /**
     * Created once in initAdmobFullAd and reused for every show; it is null until onCreate reaches
     * that call.
     */
    private InterstitialAd mInterstitialAdMob;
    /**
     * One short clip, played by every tap on this screen and in its dialogs.
     */
    MediaPlayer mp;
    Context context;
    /**
     * Each field holds the most recently built dialog of its kind, or null if that dialog was
     * never opened; onDestroy walks all five.
     */
    Dialog welcomeDialog,storeDialog,shareDialog,settingDialog,profileDialog;
    ImageView ok,storeclose,close,playerclose,settingclose;
    ImageView packegecoin,userprofile,sharezz,setting;
    /**
     * Paired on/off icons inside the settings dialog, looked up again each time that dialog is
     * built.
     */
    ImageView vibrationson,notificationon,soundon,vibrationsoff,notificationoff,soundoff;
    LinearLayout reedemcoins,changepassword,logout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticVariables.initSoundPool(getApplicationContext());
        // Window features must be requested before setContentView; the framework throws if this
        // title request comes after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ludo_activity_main);
        // Must be assigned before showWelcomeDialog, which builds its Dialog from this field.
        context=this;
        // Opened before any listener can run, since the logout handler writes through
        // PrefernceSettings.
        PrefernceSettings.openDataBase(LudoMainActivity.this);
        // Created before the welcome dialog so its ok handler, and every later click, has a player
        // to start. MediaPlayer.create returns null if the clip cannot be prepared, and each
        // mp.start() call would then throw.
        mp = MediaPlayer.create(this, R.raw.tic_1);
        showWelcomeDialog();
        bannerad();
        // initAdmobFullAd must run before loadAdmobAd, which dereferences mInterstitialAdMob
        // without a null check.
        initAdmobFullAd();
        loadAdmobAd();
        // These lookups need the setContentView above. All eight images share this activity as
        // their listener, and onClick tells them apart by reference.
        packegecoin=findViewById(R.id.packegecoin);
        userprofile=findViewById(R.id.userprofile);
        sharezz=findViewById(R.id.sharezz);
        setting=findViewById(R.id.setting);
        setting.setOnClickListener(this);
        sharezz.setOnClickListener(this);
        userprofile.setOnClickListener(this);
        packegecoin.setOnClickListener(this);
        btnMultiplayer = findViewById(R.id.btnLudoMultiplayer);
        btnMultiplayer.setOnClickListener(this);

        btnVsComputer = findViewById(R.id.btnLudoVsComp);
        btnVsComputer.setOnClickListener(this);

        btnTwoplayer = findViewById(R.id.btnLudoTwoPlayer);
        btnTwoplayer.setOnClickListener(this);

        btnVsCompTwoplayer = findViewById(R.id.btnLudoVsCompTwoPlayer);
        btnVsCompTwoplayer.setOnClickListener(this);

    }


    /**
     * Shows the welcome dialog once per onCreate. Only the ok image closes it, after playing the
     * click, because setCancelable(false) ignores back presses and touches outside the dialog.
     */
    private void showWelcomeDialog() {
        welcomeDialog = new Dialog(context);
        welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireNonNull fails fast if the dialog has no window; the transparent background leaves
        // only the layout's own drawing visible.
        Objects.requireNonNull(welcomeDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        welcomeDialog.setCancelable(false);
        welcomeDialog.setContentView(R.layout.aleart);
        ok = welcomeDialog.findViewById(R.id.ok);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mp.start();
                welcomeDialog.dismiss();
            }
        });
        welcomeDialog.show();
        // A fresh params object copies every current window attribute, and then only width and
        // height change, so the dialog spans the screen width and is as tall as its content. Each
        // dialog branch in onClick ends with the same pattern.
        final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(welcomeDialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        welcomeDialog.getWindow().setAttributes(wmlp);
    }


    /**
     * Dispatches by comparing v with the stored views, so a view that matches no branch does
     * nothing. Each dialog branch builds a new Dialog on every tap and overwrites its field.
     */
    @Override
    public void onClick(View v) {
        if (v==packegecoin){
            mp.start();
            storeDialog = new Dialog(context);
            storeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(storeDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            storeDialog.setCancelable(false);
            storeDialog.setContentView(R.layout.storess);
            storeclose = storeDialog.findViewById(R.id.storeclose);
            storeclose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    storeDialog.dismiss();
                }
            });
            // Shown only after its close listener is bound, and because it is not cancelable, that
            // image is its only way out.
            storeDialog.show();
            final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(storeDialog.getWindow().getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            storeDialog.getWindow().setAttributes(wmlp);
        }
        else if (v==userprofile){
            mp.start();
            profileDialog = new Dialog(context);
            profileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(profileDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            profileDialog.setCancelable(false);
            profileDialog.setContentView(R.layout.playerinfo);
            playerclose = profileDialog.findViewById(R.id.playerclose);
            playerclose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    profileDialog.dismiss();
                }
            });
            profileDialog.show();
            final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(profileDialog.getWindow().getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            profileDialog.getWindow().setAttributes(wmlp);
        }
        else if (v==sharezz){
            mp.start();
            shareDialog = new Dialog(context);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(shareDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            shareDialog.setCancelable(false);
            shareDialog.setContentView(R.layout.sharedialock);
            close = shareDialog.findViewById(R.id.close);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    shareDialog.dismiss();
                }
            });
            shareDialog.show();
            final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(shareDialog.getWindow().getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            shareDialog.getWindow().setAttributes(wmlp);
        }
        else if (v==setting){
            mp.start();
            settingDialog = new Dialog(context);
            settingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(settingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            settingDialog.setCancelable(false);
            settingDialog.setContentView(R.layout.setting);
            // The ids are looked up in the dialog, not the activity, because the settings layout
            // is inflated only into settingDialog; the activity's findViewById would return null
            // for them.
            vibrationson = settingDialog.findViewById(R.id.vibrationson);
            notificationon = settingDialog.findViewById(R.id.notificationon);
            soundon = settingDialog.findViewById(R.id.soundon);
            vibrationsoff = settingDialog.findViewById(R.id.vibrationsoff);
            notificationoff = settingDialog.findViewById(R.id.notificationoff);
            soundoff = settingDialog.findViewById(R.id.soundoff);
            reedemcoins = settingDialog.findViewById(R.id.reedemcoins);
            changepassword = settingDialog.findViewById(R.id.changepassword);
            logout= settingDialog.findViewById(R.id.logout);
            settingclose = settingDialog.findViewById(R.id.settingclose);
            // Each on/off pair acts as a two-state toggle: tapping the visible icon hides it and
            // shows its partner. Only visibility changes; nothing is saved, so each new settings
            // dialog starts from whatever its layout declares.
            vibrationson.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    vibrationson.setVisibility(View.GONE);
                    vibrationsoff.setVisibility(View.VISIBLE);
                }
            });
            notificationon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    notificationon.setVisibility(View.GONE);
                    notificationoff.setVisibility(View.VISIBLE);
                }
            });
            soundon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    soundon.setVisibility(View.GONE);
                    soundoff.setVisibility(View.VISIBLE);
                }
            });
            vibrationsoff.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    vibrationson.setVisibility(View.VISIBLE);
                    vibrationsoff.setVisibility(View.GONE);
                }
            });
            notificationoff.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    notificationon.setVisibility(View.VISIBLE);
                    notificationoff.setVisibility(View.GONE);
                }
            });
            soundoff.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    soundon.setVisibility(View.VISIBLE);
                    soundoff.setVisibility(View.GONE);
                }
            });
            reedemcoins.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before Redeemcoin starts, and then the interstitial
                    // is shown if one is loaded; change password below follows the same order.
                    mp.start();
                    settingDialog.dismiss();
                    startActivity(new Intent(LudoMainActivity.this, Redeemcoin.class));
                    showAdmobInterstitial();
                }
            });
            changepassword.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    settingDialog.dismiss();
                    startActivity(new Intent(LudoMainActivity.this, ChangePassword.class));
                    showAdmobInterstitial();
                }
            });
            logout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Overwrites the stored mobile and book id with empty strings, opens Login,
                    // and finishes this activity so that pressing back from Login does not return
                    // here.
                    mp.start();
                    settingDialog.dismiss();
                    PrefernceSettings.setMobile("");
                    PrefernceSettings.setBookid("");
                    startActivity(new Intent(LudoMainActivity.this, Login.class));
                    finish();

                }
            });
            settingclose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mp.start();
                    settingDialog.dismiss();
                }
            });
            settingDialog.show();
            final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(settingDialog.getWindow().getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            settingDialog.getWindow().setAttributes(wmlp);
        }
        else if (v==btnMultiplayer) {
            // Each game-mode button plays the click, starts its activity and then tries the
            // interstitial, which is skipped if no ad has loaded yet.
            mp.start();
            startActivity(new Intent(this, LudoMultiplayerActivity.class));
            showAdmobInterstitial();

        }
        else if (v==btnVsComputer) {
            mp.start();
            startActivity(new Intent(this, LudoVsCompActivity.class));
            showAdmobInterstitial();

        }
        else if (v==btnTwoplayer) {
            mp.start();
            startActivity(new Intent(this, LudoTwoplayerActivity.class));
            showAdmobInterstitial();

        }
        else if (v==btnVsCompTwoplayer) {
            mp.start();
            startActivity(new Intent(this, LudoVsCompTwoplayerActivity.class));
            showAdmobInterstitial();

        }
    }


    private void gotostore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Needs setContentView to have run, because adView comes from the main layout; the banner
     * requests one ad per onCreate.
     */
    private void bannerad() {
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Creates the single interstitial instance and binds its unit id from string resources. Only
     * onAdClosed adds behaviour; the other two callbacks just defer to the superclass.
     */
    public void initAdmobFullAd() {
        mInterstitialAdMob = new InterstitialAd(this);
        mInterstitialAdMob.setAdUnitId(getResources().getString(R.string.ad_interstitial));

        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                // An interstitial shows once per load, so closing one requests the next ad;
                // without this, isLoaded would stay false after the first ad.
                loadAdmobAd();

            }
        });
    }

    /**
     * Sends a default request with no extra parameters; this throws if it is called before
     * initAdmobFullAd.
     */
    public void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * For example, a tap right after launch, before the first load finishes, skips the ad while
     * the chosen screen still opens.
     */
    public void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /** A dialog still showing goes with this screen, and the click player is released. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fields for dialogs never opened are still null and are skipped, and only the latest
        // dialog held in each field is dismissed.
        for (Dialog shown : new Dialog[] {welcomeDialog, storeDialog, shareDialog, settingDialog, profileDialog}) {
            if (shown != null) {
                shown.dismiss();
            }
        }
        // After release the player cannot be started again, so this step comes last.
        mp.release();
    }


}
