/*
 * Runs a scratch card game in which each card hides a random small amount and revealing half of it
 * opens a result dialog. Claiming a normal win shows an IronSource interstitial. When that ad
 * closes, a five-second timer starts; its finish saves the higher count, draws a new amount,
 * covers the card again and queues an instant claim with the chosen amount. Once the stored count
 * reaches the target from the intent, a revealed card opens the bonus dialog instead, whose button
 * shows an interstitial and sends the bonus claim right away.
 */
package com.solrivex.devdou.activity.games;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DialogHelper;
import app.dialogs.ActivityHeader;
import app.ui.games.handlers.ScratchErrorListener;
import app.ui.games.handlers.ScratchFailureHandler;
import app.ui.core.games.handlers.ScratchInstantClaimRequest;
import app.ui.core.games.handlers.ScratchBonusClaimRequest;
import app.ui.games.handlers.ScratchResultListener;
import app.ui.games.handlers.ScratchTokenListener;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;

import com.android.volley.Request;
import com.anupkumarpanwar.scratchview.ScratchView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.solrivex.devdou.R;

import java.util.Random;

public class ScratchActivity extends AppCompatActivity {

    public ScratchView scratchView;
    public TextView amountText;
    public TextView scratchLeftText;
    public int claimedCount = 0;
    public int target = 3;
    public LinearLayout topLayout;
    public RelativeLayout rootLayout;
    public CountDownTimer timer;
    public int scratchAmount;
    /**
     * Replaced in onCreate by the BONUS_CPC extra, or 0 without it, and shown as the bonus
     * dialog's claim value.
     */
    public int bonusCpc = 75;
    public int token = 0;
    /**
     * Set to true when an ad closes below the target and never set back to false in this class;
     * onFinish reads it to decide whether to queue the instant claim.
     */
    public boolean instantPending = false;
    /**
     * Amount of the card the user claimed, kept by the dialog button for the instant claim
     * request.
     */
    public int chosenAmount;
    /**
     * Whether the current card has already opened its result dialog; the reveal listener maintains
     * it.
     */
    public boolean resultShown = false;

    /**
     * Shows the cards left as target minus claimed, and draws the next amount from 1 to 8 behind a
     * fixed prefix. For example, target 5 with 2 claimed shows Scratch Left: 3, and a draw of 5
     * shows $0.0005.
     */
    public final void refreshAmount() {
        scratchLeftText.setText("Scratch Left: " + (target - claimedCount));
        scratchAmount = new Random().nextInt(8) + 1;
        amountText.setText("$0.000" + scratchAmount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);
        DialogHelper.checkLogin(this);
        target = getIntent().getIntExtra("TARGET", 0);
        bonusCpc = getIntent().getIntExtra("BONUS_CPC", 0);
        token = getIntent().getIntExtra("TOKEN", 0);
        SessionManager manager = SessionManager.getInstance(this);
        // Restores the claimed count from an encoded string kept in shared preferences and decoded
        // by SessionManager.
        claimedCount = manager.decodeCount(SessionManager.context.getSharedPreferences("loginShared1", MODE_PRIVATE).getString("dribble00562", null));
        new ActivityHeader(this, getString(R.string.scratch_title));
        topLayout = findViewById(R.id.gestureLayout);
        amountText = findViewById(R.id.amountText);
        rootLayout = findViewById(R.id.root);
        scratchLeftText = findViewById(R.id.scratchLeft);

        // Five-second pause after an ad; each tick replaces the amount label with a countdown such
        // as Next 3.
        timer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                amountText.setText("Next " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                // The count rises only here, so a card counts as used only after its ad has closed
                // and the pause has run out.
                claimedCount++;
                SessionManager.getInstance(ScratchActivity.this).saveScratchCount(claimedCount);
                refreshAmount();
                // Covers the card again so the freshly drawn amount can be scratched.
                scratchView.mask();
                if (instantPending) {
                    ScratchInstantClaimRequest claimReq = new ScratchInstantClaimRequest(ScratchActivity.this, Request.Method.POST, "https://claims.example/api/v1/scratch_instant_claim.php", new ScratchTokenListener(ScratchActivity.this), new ScratchErrorListener(ScratchActivity.this), token, chosenAmount);
                    NetworkQueue.getInstance(ScratchActivity.this).addToRequestQueue(claimReq);
                }
            }
        };

        scratchView = findViewById(R.id.scratchView);
        scratchView.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                // One result dialog a card: past half it shows none again until the card is covered anew
                // or its bonus claim fails.
                if (resultShown && percent >= 0.5) return;
                resultShown = percent >= 0.5;
                // Past half, the count picks the dialog: at or above the target it offers the
                // bonus with bonusCpc, and below it shows the card's amount. For example, with
                // target 3 and count 3 the bonus dialog opens.
                if (percent >= 0.5 && claimedCount >= target) {
                    showResultDialog(bonusCpc, 2);
                } else if (percent >= 0.5) {
                    showResultDialog(scratchAmount, 1);
                }
            }
        });
        refreshAmount();


        // The IronSource interstitial listener is set globally, and this one gets the callbacks
        // for interstitials shown from this activity.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.d("8080", "onInterstitialAdReady: ");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.d("8080", "onInterstitialAdLoadFailed: "+error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.d("8080","onInterstitialAdOpened: ");
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.d("8080", "onInterstitialAdClosed: ");
                // Loads the next interstitial as soon as one closes, so isInterstitialReady can be
                // true for the next card.
                IronSource.loadInterstitial();
                // The bonus claim's ad (count at the target) runs no timer and no instant claim.
                if (claimedCount < target) {
                    ScratchActivity.this.instantPending = true;
                    ScratchActivity.this.timer.start();
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.d("8080", "onInterstitialAdShowSucceeded: ");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                Log.d("8080", "onInterstitialAdShowFailed: "+error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.d("8080", "onInterstitialAdClicked: ");
            }
        });
        // First load, so an ad may be ready by the time the first card is claimed.
        IronSource.loadInterstitial();

    }

    /**
     * Status 2 shows the bonus text from a string resource and a Collect Bonus button; any other
     * status shows the amount won, for example claim 4 gives You have won $0.0004.
     */
    public void showResultDialog(int claim, int status) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_result);
        TextView title = dialog.findViewById(R.id.title);
        Button claimBtn = dialog.findViewById(R.id.claimBtn);
        if (status == 2) {
            claimBtn.setText("Collect Bonus");
            title.setText(R.string.not_own_betget);
        } else {
            title.setText("You have won $0.000" + claim);
        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        claimBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // The bonus claim is queued right after the interstitial call, without waiting for
                // any ad callback, and no timer starts.
                if (status == 2) {
                    DialogHelper.showInterstitial();
                    ScratchBonusClaimRequest claimReq = new ScratchBonusClaimRequest(ScratchActivity.this, Request.Method.POST, "https://claims.example/api/v1/scratch_bonus_claim.php", new ScratchResultListener(ScratchActivity.this), new ScratchFailureHandler(ScratchActivity.this), token);
                    NetworkQueue.getInstance(ScratchActivity.this).addToRequestQueue(claimReq);
                    Log.d("adsStartApp", "Call Bonus Ads");
                } else {
                    // Without a ready ad, the card is covered again and neither the count nor
                    // scratchAmount changes, so the same amount has to be scratched again.
                    ScratchActivity.this.chosenAmount = claim;
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial("DefaultInterstitial");
                    } else {
                        Toast.makeText(ScratchActivity.this, "No ads found- Try again", Toast.LENGTH_SHORT).show();
                        scratchView.mask();
                    }
                    Log.d("adsStartApp", "Call Second Ads");
                }
            }
        });
        // Because the dialog can't be cancelled, the claim button is the only way out of it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Stops the timer so onFinish can't update views, save the count or queue a claim after
        // the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
