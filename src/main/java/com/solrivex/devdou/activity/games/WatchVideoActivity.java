/*
 * Runs the watch-to-earn screen. On creation it reads the video type and the visit token from the
 * intent, shows the watchable state, and right away posts the token to be traded for a fresh one.
 * Each ad closed after being shown queues one claim with the current token, and requestPending
 * blocks a second claim. A failed display shows a toast instead. Both paths reload the ad. The
 * state fields and views are public, so the handler classes given this activity can read and
 * change them.
 */
package com.solrivex.devdou.activity.games;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ui.util.NetworkQueue;
import app.dialogs.ActivityHeader;
import app.ui.DialogHelper;
import app.ui.core.games.handlers.AdReloadListener;
import app.ui.games.handlers.WatchVideoTokenRequest;
import app.ui.games.handlers.WatchVideoErrorListener;
import app.ui.games.handlers.WatchVideoFailureListener;
import app.ui.games.handlers.WatchVideoRequest;
import app.ui.games.handlers.WatchVideoStartListener;
import app.ui.games.handlers.WatchVideoTokenResponseListener;

import com.android.volley.Request;
import com.solrivex.devdou.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;

public class WatchVideoActivity extends AppCompatActivity {
    public String type;
    /**
     * 0 until the TOKEN extra is read. The value held at the moment of sending goes out with both
     * the trade and each claim.
     */
    public int token = 0;
    /**
     * Set to true before a claim is queued, and this class only ever sets it to true, so later ad
     * closes queue nothing while it stays set.
     */
    public boolean requestPending = false;
    public StartAppAd startAppAd;
    public TextView statusText;
    public Button watchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
        DialogHelper.checkLogin(this);
        new ActivityHeader(this, "Watch to Earn");
        type = getIntent().getStringExtra("V_TYPE");
        token = getIntent().getIntExtra("TOKEN", 0);
        statusText = findViewById(R.id.watch_status);
        watchButton = findViewById(R.id.watch_button);
        // The two views must be found before this call, because updateState dereferences both.
        updateState(this, 0);

        // the visit's token is traded for a fresh one before the first video
        NetworkQueue.getInstance(this).addToRequestQueue(new WatchVideoTokenRequest(this, Request.Method.POST, "https://api.example/v1/visit_token.php",
                new WatchVideoTokenResponseListener(this), new WatchVideoFailureListener(this), token));

        // The ad is loaded before the first click. Each click shows it with a listener whose super
        // calls load the next one.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        watchButton.setOnClickListener(v -> startAppAd.showAd(new AdReloadListener(startAppAd) {
            @Override
            public void adHidden(Ad ad) {
                // The super call reloads the ad first, so the next click has one ready whether or
                // not a claim is queued.
                super.adHidden(ad);
                // the video was watched: one claim at a time
                if (!requestPending) {
                    requestPending = true;
                    NetworkQueue.getInstance(WatchVideoActivity.this).addToRequestQueue(new WatchVideoRequest(WatchVideoActivity.this, Request.Method.POST,
                            "https://api.example/v1/visit_claim.php", new WatchVideoStartListener(WatchVideoActivity.this),
                            new WatchVideoErrorListener(WatchVideoActivity.this), token, "delay"));
                }
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                // The reload runs before the toast, so trying again can find a freshly loaded ad.
                super.adNotDisplayed(ad);
                Toast.makeText(WatchVideoActivity.this, "No Ads Found! - Try Again", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    // state 0: videos to watch; state 1: the visit is over
    public static void updateState(WatchVideoActivity activity, int state) {
        activity.watchButton.setEnabled(state == 0);
        // Any state other than 0 counts as over. For example, updateState(a, 2) disables the
        // button and shows the come-back text, the same as state 1.
        activity.statusText.setText(state == 0 ? "Watch a video to earn" : "No more videos for now. Come back later.");
    }
}
