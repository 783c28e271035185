/*
 * Runs a timed arithmetic quiz that pays a per-question amount and, once a stored answer count
 * reaches a target, offers a bonus claim instead. onCreate reads the target, token and amount from
 * the launching intent, restores the count from shared preferences and builds the first question.
 * The four option listeners pass their index to selectButton, which records chosenButton, and
 * submit compares that with rightButton from generateQuestion. A correct answer opens a result
 * dialog whose button shows an ad and starts a five-second timer; when it ends the count is saved,
 * a new question is drawn and, if instantPending is set, an instant claim is queued. At the
 * target, submit opens the bonus dialog, whose claim is sent only when its ad is clicked.
 */
package com.solrivex.devdou.activity.games;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.DialogHelper;
import app.dialogs.ActivityHeader;
import app.ui.core.games.handlers.MatchAdListener;
import app.ui.core.games.handlers.MatchBonusClaimRequest;
import app.ui.core.games.handlers.MatchBonusErrorListener;
import app.ui.core.games.handlers.MatchBonusResponseListener;
import app.ui.core.games.handlers.MatchInstantClaimRequest;
import app.ui.core.games.handlers.MatchInstantErrorListener;
import app.ui.core.games.handlers.MatchInstantResponseListener;
import app.ui.games.handlers.MatchQuizOption1Listener;
import app.ui.games.handlers.MatchQuizOption2Listener;
import app.ui.games.handlers.MatchQuizOption3Listener;
import app.ui.games.handlers.MatchQuizOption4Listener;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;

import com.android.volley.Request;
import com.solrivex.devdou.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.Random;

public class MatchQuizActivity extends AppCompatActivity {
    public TextView questionText;
    public TextView progressText;
    public TextView timerText;
    public Button submitButton;

    public CountDownTimer timer;
    public Button optionButton1, optionButton2, optionButton3, optionButton4;
    public StartAppAd startAppAd;
    public Random random;
    public int answeredCount = 0;
    /**
     * The default of 3 is replaced in onCreate by the TARGET extra, which falls back to 0, so
     * without that extra every count already meets the target and submit goes straight to the
     * bonus dialog.
     */
    public int target = 3;
    /**
     * Answer to the current question, set by generateQuestion; it ranges from -19 to 38 because
     * both operands are 0 to 19.
     */
    public int correctAnswer;
    public String cpc;
    public int token = 0;
    /**
     * Set to true by the result dialog's button and read by the timer's onFinish; this class never
     * sets it back to false, so after the first correct answer every later timer finish queues an
     * instant claim.
     */
    public boolean instantPending = false;
    /**
     * Amount sent with the instant claim, copied from the dialog's claim argument, which is cpc
     * when the dialog comes from a correct answer.
     */
    public String pendingCpc;
    /**
     * Option index from 1 to 4 that holds the correct answer, drawn anew for each question.
     */
    public int rightButton = 0;
    /**
     * Option index recorded by selectButton; 0 means nothing is picked, and because rightButton is
     * never 0, submitting with no pick counts as a wrong answer.
     */
    public int chosenButton = 0;

    @SuppressLint({"SetTextI18n", "CutPasteId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHelper.showInterstitial();
        setContentView(R.layout.activity_math_quiz);
        new ActivityHeader(this, "Math Quiz");
        target = getIntent().getIntExtra("TARGET", 0);
        token = getIntent().getIntExtra("TOKEN", 0);
        cpc = getIntent().getStringExtra("CPC");
        SessionManager manager = SessionManager.getInstance(this);
        // Restores the answered count from an encoded string kept in shared preferences and
        // decoded by SessionManager.
        answeredCount = manager.decodeCount(SessionManager.context.getSharedPreferences("loginShared1", MODE_PRIVATE).getString("dridbble002", null));

        questionText = findViewById(R.id.mathQuestion);
        progressText = findViewById(R.id.mathProgress);
        timerText = findViewById(R.id.mathTime);
        submitButton = findViewById(R.id.btnSubmit);
        optionButton1 = findViewById(R.id.mathOption1);
        optionButton2 = findViewById(R.id.mathOption2);
        optionButton3 = findViewById(R.id.mathOption3);
        optionButton4 = findViewById(R.id.mathOption4);

        // Five-second cooldown with one-second ticks, started only from the result dialog's
        // button. While it runs, submit stays disabled and the label counts down, for example 4,
        // 3, 2, 1, because the division drops the leftover milliseconds.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                submitButton.setEnabled(false);
                timerText.setText(" " + l / 1000);
            }

            @Override
            public void onFinish() {
                // Each finished cooldown counts as one answered question, and the count is saved
                // before a new question is drawn.
                answeredCount++;
                SessionManager.getInstance(MatchQuizActivity.this).saveMatchCount(answeredCount);
                // generateQuestion must run before updateLabels because it resets the submit text
                // to Submit; in the reverse order that would overwrite the Claim Bonus text once
                // the target is reached.
                generateQuestion();
                updateLabels();
                // Queues the instant claim with the token and the amount recorded when the dialog
                // button was pressed.
                if (instantPending) {
                    MatchInstantClaimRequest claimReq = new MatchInstantClaimRequest(MatchQuizActivity.this, Request.Method.POST, "https://claims.example/api/v1/math_instant_claim.php", new MatchInstantResponseListener(MatchQuizActivity.this), new MatchInstantErrorListener(MatchQuizActivity.this), token, pendingCpc);
                    NetworkQueue.getInstance(MatchQuizActivity.this).addToRequestQueue(claimReq);
                }
            }
        };


        random = new Random();

        submitButton.setOnClickListener(v -> {
            // At or past the target, submit always opens the bonus dialog, whatever option is
            // picked.
            if (answeredCount >= target) {
                showResultDialog("bonus_cpc", 2);
                return;
            }
            if (rightButton == chosenButton) {
                Log.d("5656", "Call The Ads");
                // A correct answer shows an ad and opens the result dialog at once; the timer, and
                // with it the next question, starts only when the dialog's button is pressed.
                startAppAd.showAd(new MatchAdListener(this));
                showResultDialog(cpc, 1);
            } else {
                Toast.makeText(this, "Wrong Answer", Toast.LENGTH_SHORT).show();
                // A wrong answer leaves the question and the pick unchanged, so the user can
                // choose again and resubmit.
                submitButton.setEnabled(true);
            }
        });


        // Click events only arrive after onCreate returns, so the ad object exists before the
        // submit listener can use it.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        // The first question is built only here, after random and all views exist, because
        // generateQuestion uses both.
        generateQuestion();
        updateLabels();
        optionButton1.setOnClickListener(new MatchQuizOption1Listener(this));
        optionButton2.setOnClickListener(new MatchQuizOption2Listener(this));
        optionButton3.setOnClickListener(new MatchQuizOption3Listener(this));
        optionButton4.setOnClickListener(new MatchQuizOption4Listener(this));
    }

    @SuppressLint("SetTextI18n")
    public final void generateQuestion() {
        // Operands are 0 to 19, and the operator is a coin flip, with 1 for addition and 2 for
        // subtraction. For example, 7 and 12 with subtraction give correctAnswer -5 and the text
        // 7-12 = how much?
        int first = random.nextInt(20);
        int second = random.nextInt(20);

        int plusOrMinusTemp;
        if (Math.random() <= 0.5) {
            plusOrMinusTemp = 1;
        } else {
            plusOrMinusTemp = 2;
        }

        if (plusOrMinusTemp == 1) {
            correctAnswer = first + second;
        } else {
            correctAnswer = first - second;
        }

        String question = first + (plusOrMinusTemp == 1 ? "+" : "-") + second + " = how much?";
        questionText.setText(question);
        submitButton.setEnabled(true);
        submitButton.setText("Submit");
        // Clears the previous pick, so each new question needs a fresh selection.
        chosenButton = 0;

        /* randomize the right answer option input*/
        int finalRandom = correctAnswer;
        Log.d("00000000000000", "finalRandom: "+finalRandom+" plusOrMinusTemp: "+plusOrMinusTemp);
        // All four options get the unselected background and black text again, which undoes any
        // highlight from selectButton.
        optionButton1.setBackground(ContextCompat.getDrawable(this,R.drawable.round_btn_ash_corner));
        optionButton1.setTextColor(Color.BLACK);
        optionButton2.setBackground(ContextCompat.getDrawable(this,R.drawable.round_btn_ash_corner));
        optionButton2.setTextColor(Color.BLACK);
        optionButton3.setBackground(ContextCompat.getDrawable(this,R.drawable.round_btn_ash_corner));
        optionButton3.setTextColor(Color.BLACK);
        optionButton4.setBackground(ContextCompat.getDrawable(this,R.drawable.round_btn_ash_corner));
        optionButton4.setTextColor(Color.BLACK);

        // Each wrong option gets a random number from its own range: 1 to 50, 40, 20 and 30 for
        // options 1 to 4. A draw equal to the answer is shown one higher; for example, answer 12
        // drawn on option 3 shows 13. Two wrong options can show the same number.
        rightButton = random.nextInt(4) + 1;
        Log.d("00000000000000", "rightAnswerButton: "+rightButton);
         if (rightButton != 1) {
            int rand = random.nextInt(50) + 1;
            if (rand == finalRandom) {
                setButtonText(1, String.valueOf(rand + 1));
            } else {
                setButtonText(1, String.valueOf(rand));
            }
        }
        if (rightButton != 2) {
             int rand = random.nextInt(40) + 1;
            if (rand == finalRandom) {
                setButtonText(2, String.valueOf(rand + 1));
            } else {
                setButtonText(2, String.valueOf(rand));
            }
        }
        if (rightButton != 3) {
            int rand = random.nextInt(20) + 1;
            if (rand == finalRandom) {
                setButtonText(3, String.valueOf(rand + 1));
            } else {
                setButtonText(3, String.valueOf(rand));
            }
        }
        if (rightButton != 4) {
            int rand = random.nextInt(30) + 1;
            if (rand == finalRandom) {
                setButtonText(4, String.valueOf(rand + 1));
            } else {
                setButtonText(4, String.valueOf(rand));
            }
        }

        // The correct value is written last, into the slot that the four branches above skipped.
        setButtonText(rightButton, String.valueOf(finalRandom));
    }

    /**
     * Records the pick and darkens only that option. Other options keep their current look, so an
     * earlier pick stays dark until generateQuestion resets all four. An index outside 1 to 4 only
     * sets chosenButton.
     */
    public final void selectButton(int rand) {
        this.chosenButton = rand;
        switch (rand) {
            case 1:
                optionButton1.setBackground(ContextCompat.getDrawable(this,R.drawable.round_btn_dark_corner));
                optionButton1.setTextColor(Color.WHITE);
                break;
            case 2:
                optionButton2.setBackground(ContextCompat.getDrawable(this,R.drawable.round_btn_dark_corner));
                optionButton2.setTextColor(Color.WHITE);
                break;
            case 3:
                optionButton3.setBackground(ContextCompat.getDrawable(this,R.drawable.round_btn_dark_corner));
                optionButton3.setTextColor(Color.WHITE);
                break;
            case 4:
                optionButton4.setBackground(ContextCompat.getDrawable(this,R.drawable.round_btn_dark_corner));
                optionButton4.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * Maps an option index from 1 to 4 to its button; any other index is ignored.
     */
    public final void setButtonText(int index, String option) {
        switch (index) {
            case 1:
                optionButton1.setText(option);
                break;
            case 2:
                optionButton2.setText(option);
                break;
            case 3:
                optionButton3.setText(option);
                break;
            case 4:
                optionButton4.setText(option);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateLabels() {
        timerText.setText("0");
        progressText.setText("Questions " + answeredCount + " /" + target);
        if (answeredCount >= target) {
            submitButton.setText("Claim Bonus");
        }
    }

    /**
     * Shows a full-screen dialog: status 2 is the bonus offer, and any other status is the
     * per-question win. The win title shows the cpc field, while the claim argument is the value
     * stored for the instant claim.
     */
    public void showResultDialog(String claim, int status) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_result);


        TextView title = dialog.findViewById(R.id.title);

        if (status == 2) {
            title.setText("Watch ads and install the app for complete the Bonus offer");
        } else {
            title.setText("You have own $" + cpc);
        }

        // Full-screen size, the dialog animation style and a transparent window background, so the
        // layout's own shape shows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.claimBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // For the bonus, the claim request is sent only from adClicked. If the ad is
                // hidden or fails to show, only a new ad is loaded, and a failure also shows a
                // toast, so submit must open the dialog again to retry.
                if (status == 2) {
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
                            MatchBonusClaimRequest claimReq = new MatchBonusClaimRequest(MatchQuizActivity.this, Request.Method.POST, "https://claims.example/api/v1/math_bonus_claim.php", new MatchBonusResponseListener(MatchQuizActivity.this), new MatchBonusErrorListener(MatchQuizActivity.this), token);
                            NetworkQueue.getInstance(MatchQuizActivity.this).addToRequestQueue(claimReq);
                            Log.d("adsStartApp", "Call Bonus Ads Clicked");
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startAppAd.loadAd();
                            Toast.makeText(MatchQuizActivity.this, "No Ads Found! - Try Again", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Log.d("adsStartApp", "Call Bonus Ads");
                } else {
                    // The amount and flag are stored before the timer starts, so onFinish five
                    // seconds later sends the instant claim with this amount.
                    MatchQuizActivity.this.pendingCpc = claim;
                    MatchQuizActivity.this.instantPending = true;
                    MatchQuizActivity.this.timer.start();
                    startAppAd.showAd(new MatchAdListener(MatchQuizActivity.this));
                    Log.d("adsStartApp", "Call Second Ads");
                }
            }
        });

        // Because the dialog can't be cancelled, only its claim button closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending onFinish from touching this activity's views or queueing a
        // claim after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }


}
