/*
 * Runs a prize wheel of seven fixed amounts toward a target number of spins read from the intent,
 * with the done count restored from and saved to an encoded preference string. Separate listener
 * classes that get this activity handle the spin and the landed prize. A win dialog's button
 * stores the amount, shows a StartApp ad and starts a five-second timer; the timer's finish
 * re-enables spinning, saves the higher count and queues an instant claim. At the target the
 * button reads Claim, and the status 2 dialog sends its bonus claim only when the ad is clicked.
 */
package com.solrivex.devdou.activity.games;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DialogHelper;
import app.dialogs.ActivityHeader;
import app.ui.core.games.handlers.SpinAdListener;
import app.ui.core.games.handlers.SpinBonusClaimRequest;
import app.ui.core.games.handlers.SpinBonusResponseListener;
import app.ui.games.handlers.SpinButtonClickListener;
import app.ui.games.handlers.SpinErrorListener;
import app.ui.games.handlers.SpinFailureListener;
import app.ui.core.games.handlers.SpinInstantClaimRequest;
import app.ui.games.handlers.SpinTokenListener;
import app.ui.games.handlers.SpinWheelListener;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;

import com.android.volley.Request;
import com.solrivex.devdou.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import rubikstudio.library.model.LuckyItem;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.LuckyWheelView;

public class SpinActivity extends AppCompatActivity {
    public LuckyWheelView wheelView;
    public List<LuckyItem> prizes;
    public TextView spinButton;
    public LinearLayout topLayout;
    public RelativeLayout rootLayout;
    public CountDownTimer timer;
    public TextView spinsLeftText;
    /**
     * Prize text of the last claimed win, sent with the instant claim request.
     */
    public String spinAmount;
    public StartAppAd startAppAd;
    public int spinsDone = 0;
    public int target = 3;
    public int bonusCpc = 75;
    public int token = 0;
    /**
     * Set to true by the win dialog's button and never set back to false in this class, so every
     * later timer finish queues an instant claim.
     */
    public boolean instantPending = false;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHelper.showInterstitial();
        setContentView(R.layout.activity_spin);
        DialogHelper.checkLogin(this);
        target = getIntent().getIntExtra("TARGET", 0);
        bonusCpc = getIntent().getIntExtra("BONUS_CPC", 0);
        token = getIntent().getIntExtra("TOKEN", 0);
        SessionManager manager = SessionManager.getInstance(this);
        // Restores the spin count from the same preference key that saveSpinCount writes.
        spinsDone = manager.decodeCount(SessionManager.context.getSharedPreferences("loginShared1", MODE_PRIVATE).getString("dribble001s", null));
        new ActivityHeader(this, getString(R.string.spin_title));
        spinButton = findViewById(R.id.spinButton);
        topLayout = findViewById(R.id.gestureLayout);
        rootLayout = findViewById(R.id.root);
        spinsLeftText = findViewById(R.id.spinLeft);
        wheelView = findViewById(R.id.luckyWheel);
        prizes = new ArrayList<>();

        // Four theme colours are cycled over the seven slices in the order 1, 2, 3, 1, 2, 3, 4, so
        // no two neighbouring slices, including the last and the first, share a colour.
        int color1 = getResources().getColor(R.color.main);
        int color2 = getResources().getColor(R.color.secondary);
        int color3 = getResources().getColor(R.color.ternary);
        int color4 = getResources().getColor(R.color.quinary);

        // Each item holds a prize text and its slice colour, and the whole list is handed to the
        // wheel by setData.
        LuckyItem pi1 = new LuckyItem();
        pi1.text = "$0.0001";
        pi1.color = color1;
        prizes.add(pi1);

        LuckyItem pi2 = new LuckyItem();
        pi2.text = "$0.0002";
        pi2.color = color2;
        prizes.add(pi2);

        LuckyItem pi3 = new LuckyItem();
        pi3.text = "$0.0004";
        pi3.color = color3;
        prizes.add(pi3);

        LuckyItem pi4 = new LuckyItem();
        pi4.text = "$0.0006";
        pi4.color = color1;
        prizes.add(pi4);

        LuckyItem pi5 = new LuckyItem();
        pi5.text = "$0.0008";
        pi5.color = color2;
        prizes.add(pi5);

        LuckyItem pi6 = new LuckyItem();
        pi6.text = "$0.0003";
        pi6.color = color3;
        prizes.add(pi6);

        LuckyItem pi7 = new LuckyItem();
        pi7.text = "$0.0005";
        pi7.color = color4;
        prizes.add(pi7);

        wheelView.setData(prizes);
        wheelView.setRound(3);
        // With touch turned off, a swipe can't turn the wheel; only the code path behind the spin
        // button can.
        wheelView.setTouchEnabled(false);
        wheelView.setLuckyRoundItemSelectedListener(new SpinWheelListener(this));

        // Five-second lockout after a claim; each tick shows the seconds left on the spin button,
        // for example 4s.
        timer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                spinButton.setEnabled(false);
                spinButton.setText(millisUntilFinished / 1000 + "s");
            }

            public void onFinish() {
                spinsDone++;
                // Re-enables and relabels the button before updateSpinLabels, which switches the
                // text to Claim once the target is met, so at the target Claim is the text that
                // shows.
                spinButton.setEnabled(true);
                spinButton.setText("Spin Here");
                saveSpinCount(spinsDone);
                updateSpinLabels();
                if (instantPending) {
                    SpinInstantClaimRequest claimReq = new SpinInstantClaimRequest(SpinActivity.this, Request.Method.POST, "https://claims.example/api/v1/spin_instant_claim.php", new SpinTokenListener(SpinActivity.this), new SpinFailureListener(SpinActivity.this), token, spinAmount);
                    NetworkQueue.getInstance(SpinActivity.this).addToRequestQueue(claimReq);
                }
            }
        };

        spinButton.setOnClickListener(new SpinButtonClickListener(this));
        updateSpinLabels();

        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
    }

    @SuppressLint("SetTextI18n")
    public final void updateSpinLabels() {
        // Spins left is target minus done; for example, target 5 with 2 done shows Spin Left: 3.
        spinsLeftText.setText("Spin Left: " + (target - spinsDone));
        if (spinsDone >= target) {
            spinButton.setText("Claim");
        }
    }

    /**
     * Encodes the count with SessionManager and writes it under the key that onCreate reads; apply
     * saves asynchronously. The parameter hides the field of the same name.
     */
    public final void saveSpinCount(int spinsDone) {
        SessionManager manger = SessionManager.getInstance(this);
        SharedPreferences pref = SessionManager.context.getSharedPreferences("loginShared1", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("dribble001s", manger.encodeCount(spinsDone));
        editor.apply();
    }

    /**
     * Status 2 shows the out-of-rounds text and a Go to Survey button; any other status puts a
     * dollar sign before the claim text.
     */
    public void showResultDialog(String claim, int status) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_result);
        TextView title = dialog.findViewById(R.id.title);
        Button claimBtn = dialog.findViewById(R.id.claimBtn);

        if (status == 2) {
            claimBtn.setText("Go to Survey");
            title.setText(R.string.not_own_rounds);
        } else {
            title.setText("You have won $" + claim);
        }

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        claimBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (status == 2) {
                    // The bonus claim is sent only from adClicked; if the ad is hidden or fails to
                    // show, only another ad is loaded.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            startAppAd.loadAd();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {
                            SpinBonusClaimRequest claimReq = new SpinBonusClaimRequest(SpinActivity.this, Request.Method.POST, "https://claims.example/api/v1/spin_bonus_claim.php", new SpinBonusResponseListener(SpinActivity.this), new SpinErrorListener(SpinActivity.this), token);
                            NetworkQueue.getInstance(SpinActivity.this).addToRequestQueue(claimReq);
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startAppAd.loadAd();
                        }
                    });
                    Log.d("adsStartApp", "Call Bonus Ads");
                } else {
                    // The amount and flag are stored before the timer starts, so the finish five
                    // seconds later sends the instant claim with this amount.
                    spinAmount = claim;
                    startAppAd.showAd(new SpinAdListener(SpinActivity.this));
                    instantPending = true;
                    timer.start();
                    Log.d("adsStartApp", "Call Second Ads");
                }
            }
        });
        // Because the dialog can't be cancelled, its button is the only way to close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Stops the lockout so onFinish can't touch views or queue a claim after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
