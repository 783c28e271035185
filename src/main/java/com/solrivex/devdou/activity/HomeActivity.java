/*
 * Main dashboard after login. onCreate decodes the stored ad key, initializes the StartApp and
 * ironSource ad SDKs, binds the balance, points and name views, and gives each feature tile its
 * own click listener. It can show a rating popup, sets an interstitial listener that reloads an ad
 * after each close, and adds a banner that onDestroy releases. onResume runs after onCreate and on
 * every return to the screen; when the session is logged in it checks app status, reloads profile
 * data and checks for updates. loadUserData uses dataHelper, so it must not run before onCreate
 * has created it.
 */
package com.solrivex.devdou.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.DialogHelper;
import app.ui.handlers.HomeFailureHandler;
import app.ui.handlers.HomeProfileResponseListener;
import app.ui.handlers.PaymentHistoryClickListener;
import app.ui.handlers.ShowInfoClickListener;
import app.ui.handlers.ReferClickListener;
import app.ui.handlers.DailyCheckupClickListener;
import app.ui.handlers.RewardPopupClickListener;
import app.ui.handlers.RedeemRewardClickListener;
import app.ui.handlers.ShowOfferClickListener;
import app.ui.handlers.PlayClickListener;
import app.ui.handlers.GameClickListener;
import app.dialogs.AppUpdateChecker;
import app.dialogs.DialogCloseListener;
import app.dialogs.LoadingDialog;
import app.dialogs.RateAppListener;
import app.dialogs.AppStatusChecker;
import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.solrivex.devdou.R;
import com.startapp.sdk.adsbase.SDKAdPreferences;
import com.startapp.sdk.adsbase.StartAppSDK;

public class HomeActivity extends AppCompatActivity {

    public TextView balanceView;
    public TextView pointsView;
    public TextView nameView;
    public LoadingDialog dataHelper;
    public int referCode;
    /**
     * None of these fields, nor referCode, is assigned in this class apart from the two
     * empty-string defaults; they are public, so the listeners that receive this activity can
     * reach them.
     */
    public String notice = "", checkupPoint, joinBonus, token = "";
    public final String logTag = HomeActivity.class.getSimpleName();
    public IronSourceBannerLayout bannerLayout;

    //load user data

    public final void loadUserData() {
        // The progress dialog is shown before the request is queued; the response and failure
        // handlers receive this activity and can reach the dialog through dataHelper.
        dataHelper.progressDialog.show();
        // The URL is the endpoint with whatever SessionManager.getQueryString returns appended
        // directly, with nothing in between.
        StringRequest request = new StringRequest(Request.Method.GET, "https://api.example/app/v1/user_data.php" + SessionManager.getInstance(this).getQueryString(), new HomeProfileResponseListener(this), new HomeFailureHandler(this));
        NetworkQueue.getInstance(this).addToRequestQueue(request);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionManager.getInstance(this);
        // Reads the value Splash stored under "rat_mexx" and Base64-decodes it into the string
        // passed to StartAppSDK.init, so Splash's callback has to have stored it before this
        // screen opens.
        String sp = new String(Base64.decode(SessionManager.context.getSharedPreferences("loginShared1", MODE_PRIVATE).getString("rat_mexx", null), Base64.DEFAULT));

        // Ad targeting is fixed at age 22 and male for every user; test ads are turned off and
        // consent is recorded as granted at the current time.
        StartAppSDK.init(this, sp, new SDKAdPreferences().setAge(22).setGender(SDKAdPreferences.Gender.MALE));
        StartAppSDK.setTestAdsEnabled(false);
        StartAppSDK.setUserConsent(HomeActivity.this, "pas", System.currentTimeMillis(), true);
        IronSource.init(HomeActivity.this, "YOUR_IRONSOURCE_APP_KEY");
        setContentView(R.layout.home_activity);


        DialogHelper.checkLogin(this);

        dataHelper = new LoadingDialog(this);
        balanceView = findViewById(R.id.balance);
        pointsView = findViewById(R.id.points_count);
        nameView = findViewById(R.id.user_name);

        findViewById(R.id.daily_rewards).setOnClickListener(new DailyCheckupClickListener(this));
        findViewById(R.id.earn_money).setOnClickListener(new RedeemRewardClickListener(this));
        findViewById(R.id.payments).setOnClickListener(new PaymentHistoryClickListener(this));
        findViewById(R.id.offer_wall).setOnClickListener(new ShowOfferClickListener(this));
        findViewById(R.id.watch_video).setOnClickListener(new PlayClickListener(this));
        findViewById(R.id.spin).setOnClickListener(new RewardPopupClickListener(this));
        findViewById(R.id.play_game).setOnClickListener(new GameClickListener(this));
        findViewById(R.id.how_to_earn).setOnClickListener(new ShowInfoClickListener(this));
        findViewById(R.id.refer).setOnClickListener(new ReferClickListener(this));

        //rate app Dialog show....

        SessionManager.getInstance(this);
        // The popup appears on every creation until the "rating" flag is true; this class only
        // reads that flag and never writes it.
        if (!SessionManager.context.getSharedPreferences("loginShared1", MODE_PRIVATE).getBoolean("rating", false)) {
            AlertDialog.Builder alt = new AlertDialog.Builder(this);
            alt.setCancelable(true);
            View v = getLayoutInflater().inflate(R.layout.rating_popup, null);
            alt.setView(v);
            AlertDialog dialog = alt.create();
            // A transparent window background lets the popup layout draw its own shape instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            v.findViewById(R.id.close_popup).setOnClickListener(new DialogCloseListener(dialog));
            v.findViewById(R.id.rate_button).setOnClickListener(new RateAppListener(this));
        }


//interstitial banner ads....

        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdClicked() {
                Log.d(logTag, "onInterstitialAdClicked: ");
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.d(logTag, "onInterstitialAdClosed: ");
                // Loading again on close keeps an interstitial ready for the next show.
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d(logTag, "onInterstitialAdLoadFailed: " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.d(logTag, "onInterstitialAdOpened: ");
            }

            @Override
            public void onInterstitialAdReady() {
                Log.d(logTag, "onInterstitialAdReady: ");

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.d(logTag, "onInterstitialAdShowFailed: " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.d(logTag, "onInterstitialAdShowSucceeded: ");
            }
        });
        IronSource.loadInterstitial();

        // The banner is created with this activity, added to banner_layout and then loaded;
        // onDestroy passes this same reference to destroyBanner.
        bannerLayout = IronSource.createBanner(HomeActivity.this, ISBannerSize.BANNER);
        // add to the layout
        ((RelativeLayout) findViewById(R.id.banner_layout)).addView(bannerLayout);
        IronSource.loadBanner(bannerLayout, "DefaultBanner");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        IronSource.destroyBanner(bannerLayout);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The session is rechecked on every resume; when it is logged out, none of the three
        // network checks start.
        if (SessionManager.getInstance(this).isLoggedIn()) {
            new AppStatusChecker(this);
            loadUserData();
            new AppUpdateChecker(this);
        }

    }

}
