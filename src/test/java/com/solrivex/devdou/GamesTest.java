/*
 * Drives the quiz, scratch-card and spin-wheel screens opened from Home's buttons against the
 * Backend. The tests check the pay for each round, the bonus once the round limit is reached, the
 * refusal of a stale token, and the error dialog when no server answers. Each test logs in a new
 * account through home(), which sets the round limit and can fake a VPN in the US before
 * launching; a null Home means Splash stopped the app, and the test returns. Helpers press dialog
 * views, answer the ad dialogs, run the main looper forward and poll backend.balance for the
 * expected total.
 */
package com.solrivex.devdou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;

import com.solrivex.devdou.activity.HomeActivity;
import com.solrivex.devdou.activity.games.MatchQuizActivity;
import com.solrivex.devdou.activity.games.ScratchActivity;
import com.solrivex.devdou.activity.games.SpinActivity;
import com.ironsource.mediationsdk.IronSource;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16-18: the three games from Home's buttons against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest extends AppTest {
    private String email;

    /**
     * backend is a static shared by every test class, so the geo entry, the round limit and the
     * no-fill flag are put back after each test; otherwise they would carry into the next one.
     */
    @After
    public void restore() {
        backend.geo.remove("127.0.0.1");
        backend.target = 3;
        IronSource.noFill = false;
    }

    /**
     * backend.target becomes the round limit that the game screens show; for example, 2 gives
     * "Questions 0 /2".
     */
    private HomeActivity home(int target, boolean vpn) throws Exception {
        backend.target = target;
        email = login();
        if (vpn) {
            // Registers a connected network of type 17 and maps the loopback address to "US" in
            // backend.geo, so both the VPN check and the country check that Home runs before the
            // quiz and spin buttons pass.
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setNetworkInfo(17, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 17, 0, true,
                            NetworkInfo.State.CONNECTED));
            backend.geo.put("127.0.0.1", "US");
        }
        return (HomeActivity) launch();
    }

    /**
     * Polls until Home has asked for a new screen, since the button may start it only after a
     * reply arrives, then builds that screen with next(); the screen type is inferred from the
     * caller's variable.
     */
    private static <T extends Activity> T open(HomeActivity home, int button) {
        home.findViewById(button).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home);
    }

    /**
     * Acts on the latest dialog only, so the id must belong to the dialog opened last; any other
     * id gives null and a NullPointerException.
     */
    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * The cast fails if the latest dialog is not an AlertDialog, and the button constant picks
     * which of its buttons is pressed.
     */
    private static void ad(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /**
     * Moves the main looper's clock 6 s ahead, so delayed tasks due within that span, such as the
     * timer that the ad's close starts, run now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /**
     * Polls the account's balance on the backend for up to 10 s; the 1e-9 tolerance covers sums
     * such as 2 * 0.0005 that are not exact in binary.
     */
    private void balance(double expected) {
        waitFor(() -> Math.abs(backend.balance(email) - expected) < 1e-9);
    }

    private static void waitDialog(String text) {
        waitFor(() -> shownDialog().contains(text));
    }

    /**
     * With right true, clicks the first option whose text equals correctAnswer; with false, clicks
     * the first option that differs. Submit is pressed whether or not any option matched.
     */
    private static void answer(MatchQuizActivity quiz, boolean right) {
        for (Button b : new Button[]{quiz.optionButton1, quiz.optionButton2, quiz.optionButton3, quiz.optionButton4}) {
            if (b.getText().toString().equals(String.valueOf(quiz.correctAnswer)) == right) {
                b.performClick();
                break;
            }
        }
        quiz.submitButton.performClick();
    }

    /**
     * Only valid at the round limit: submit then offers the bonus, its claim opens the ad dialog,
     * and the positive button sends the bonus claim.
     */
    private static void quizBonus(MatchQuizActivity quiz) {
        quiz.submitButton.performClick();
        assertTrue(shownDialog().contains("Bonus offer"));
        click(R.id.claimBtn);
        ad(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void mathQuiz() throws Exception {
        HomeActivity home = home(2, true);
        if (home == null) {
            return;
        }
        MatchQuizActivity quiz = open(home, R.id.play_game);
        assertEquals("Questions 0 /2", quiz.progressText.getText().toString());
        answer(quiz, false);
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        // Each right answer pays $0.0005, so after round i the balance is i * 0.0005: 0.0005, then
        // 0.0010.
        for (int i = 1; i <= 2; i++) {
            int shown = ShadowDialog.getShownDialogs().size();
            answer(quiz, true);
            assertEquals(shown + 2, ShadowDialog.getShownDialogs().size()); // the ad, then the result
            assertTrue(shownDialog().contains("You have own $0.0005"));
            click(R.id.claimBtn);
            idle();
            assertEquals("Questions " + i + " /2", quiz.progressText.getText().toString());
            waitFor(() -> !quiz.instantPending);
            balance(i * 0.0005);
        }
        assertEquals("Claim Bonus", quiz.submitButton.getText().toString());
        MatchQuizActivity again = open(home, R.id.play_game); // the count is kept, quiz's token is stale now
        assertEquals("Questions 2 /2", again.progressText.getText().toString());
        // The first screen's token was replaced when the second screen opened, so its bonus claim
        // is refused.
        quizBonus(quiz);
        waitDialog("Invalid token");
        // The second screen's claim with no server ends in the error dialog, and the retry just
        // after it still gets the bonus.
        offline(() -> quizBonus(again));
        quizBonus(again);
        // The bonus of 0.0075 plus two rounds of 0.0005 gives the 0.0085 checked below, and the
        // round count starts again at 0.
        waitDialog("Bonus of $0.0075 added");
        assertEquals("Questions 0 /2", again.progressText.getText().toString());
        balance(0.0085);
        offline(() -> {
            answer(again, true);
            click(R.id.claimBtn);
            idle();
        });
    }

    /** Another session starts the game: the token the screen holds is stale. */
    private void stale(String game) throws Exception {
        // Calls the game's start endpoint directly, e.g. scratch_start.php, with the stored email
        // and hash, so the backend issues a new token and the open screen's token no longer
        // matches.
        post(game + "_start.php", "email=" + encode(email) + "&hash="
                + SessionManager.getInstance(RuntimeEnvironment.getApplication()).getHash());
    }

    /** Runs the claim with nothing listening at the backend address: ErrorDialog. */
    private static void offline(Runnable claim) {
        // Nothing listens on port 1 of the loopback address; NetworkQueue.instance is cleared with
        // each address change, as startBackend() does.
        System.setProperty("devdou.backend", "http://127.0.0.1:1");
        NetworkQueue.instance = null;
        claim.run();
        waitDialog("Something Went Wrong!");
        System.setProperty("devdou.backend", backend.url());
        NetworkQueue.instance = null;
    }

    /** Scratches cell after cell until a dialog opens; returns the touches it took. */
    private static int scratch(ScratchActivity s) {
        View v = s.scratchView;
        // Each cell is a tenth of the view in each direction; a view smaller than 10 px counts as
        // 10 px, so a cell is never under 1 px.
        float w = Math.max(v.getWidth(), 10) / 10f, h = Math.max(v.getHeight(), 10) / 10f;
        Dialog before = ShadowDialog.getLatestDialog();
        int i = 0;
        // Dialogs are compared by identity, so only a newly created dialog ends the loop, and the
        // number of touches has no bound.
        while (ShadowDialog.getLatestDialog() == before) {
            // Touch i hits column i % 10 and row i / 10 * 3 + 1, capped at 9, at the cell's
            // centre: touches 0-9 cross row 1, 10-19 row 4, 20-29 row 7, and from 30 on row 9. For
            // example, i = 23 lands at (3.5w, 7.5h).
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (i % 10 + .5f) * w,
                    (Math.min(i++ / 10 * 3 + 1, 9) + .5f) * h, 0));
        }
        return i;
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** At the target a scratch offers the bonus; its claim shows the interstitial (closed) and sends the bonus claim. */
    private static void scratchBonus(ScratchActivity s) {
        scratch(s);
        assertTrue(shownDialog().contains("Collect your bonus"));
        click(R.id.claimBtn);
        ad(AlertDialog.BUTTON_NEGATIVE);
    }

    @Test
    public void scratchCard() throws Exception {
        HomeActivity home = home(2, false);
        if (home == null) {
            return;
        }
        // With no ad to fill, the claim gets a toast and the card is covered again.
        IronSource.noFill = true;
        ScratchActivity s = open(home, R.id.watch_video);
        scratch(s);
        click(R.id.claimBtn);
        assertEquals("No ads found- Try again", ShadowToast.getTextOfLatestToast());
        assertTrue(scratch(s) > 1); // covered again
        IronSource.noFill = false;
        s = open(home, R.id.watch_video);
        double paid = 0;
        for (int i = 1; i <= 2; i++) {
            // A limit of 2 allows two scratches, so the counter reads 2, then 1.
            assertEquals("Scratch Left: " + (3 - i), text(s, R.id.scratchLeft));
            scratch(s);
            String won = text(s, R.id.amountText);
            assertTrue(shownDialog().contains("You have won " + won));
            Dialog shown = ShadowDialog.getLatestDialog(); // scratching on opens no second dialog
            s.scratchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0,
                    Math.max(s.scratchView.getHeight(), 10) * .95f, 0));
            assertSame(shown, ShadowDialog.getLatestDialog());
            click(R.id.claimBtn);
            ad(AlertDialog.BUTTON_NEGATIVE); // the interstitial's close runs the timer
            idle();
            ScratchActivity t = s;
            waitFor(() -> !t.instantPending);
            // The character at index 6 of the amount text is read as ten-thousandths; for a text
            // shaped like "$0.0003" that gives 3 * 0.0001.
            paid += (won.charAt(6) - '0') * 0.0001;
            balance(paid);
        }
        s = open(home, R.id.watch_video);
        assertEquals("Scratch Left: 0", text(s, R.id.scratchLeft));
        stale("scratch");
        scratchBonus(s);
        waitDialog("Invalid token");
        // A fresh screen holds the current token, so the missing server is the only reason its
        // first claim fails.
        ScratchActivity t = open(home, R.id.watch_video);
        offline(() -> scratchBonus(t));
        scratchBonus(t);
        // After the bonus, the screen swaps its content for the message layout.
        waitFor(() -> t.topLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, t.rootLayout.getVisibility());
        assertTrue(text(t, R.id.message).startsWith("Bonus of $0.0075 added"));
        balance(paid + 0.0075);
        // Runs the delayed work left by the bonus; the next visit shows 2 scratches again.
        idle();
        ScratchActivity u = open(home, R.id.watch_video);
        assertEquals("Scratch Left: 2", text(u, R.id.scratchLeft));
        offline(() -> {
            scratch(u);
            click(R.id.claimBtn);
            ad(AlertDialog.BUTTON_NEGATIVE);
            idle();
        });
    }

    /**
     * The button stays disabled while the wheel turns, and 6 s of looper time lets the result
     * dialog appear. The regex keeps the amount after "You have won $"; on no match the whole text
     * comes back, and the caller's parseDouble throws.
     */
    private static String spin(SpinActivity s) {
        s.spinButton.performClick();
        assertTrue(!s.spinButton.isEnabled());
        idle();
        return shownDialog().replaceAll(".*You have won \\$([0-9.]+).*", "$1");
    }

    private static void spinBonus(SpinActivity s) {
        s.spinButton.performClick();
        assertTrue(shownDialog().contains("Complete the survey"));
        click(R.id.claimBtn);
        ad(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void spinWheel() throws Exception {
        HomeActivity home = home(2, true);
        if (home == null) {
            return;
        }
        SpinActivity s = open(home, R.id.offer_wall);
        double paid = 0;
        for (int i = 1; i <= 2; i++) {
            assertEquals("Spin Left: " + (3 - i), text(s, R.id.spinLeft));
            paid += Double.parseDouble(spin(s));
            click(R.id.claimBtn);
            ad(AlertDialog.BUTTON_NEGATIVE);
            idle();
            assertTrue(s.spinButton.isEnabled());
            SpinActivity t = s;
            waitFor(() -> !t.instantPending);
            balance(paid);
        }
        // After two spins the button reads Claim, and the next press offers the bonus.
        assertEquals("Claim", s.spinButton.getText().toString());
        s = open(home, R.id.offer_wall);
        assertEquals("Spin Left: 0", text(s, R.id.spinLeft));
        stale("spin");
        spinBonus(s);
        waitDialog("Invalid token");
        SpinActivity t = open(home, R.id.offer_wall);
        offline(() -> spinBonus(t));
        spinBonus(t);
        waitFor(() -> t.topLayout.getVisibility() == View.VISIBLE);
        assertTrue(text(t, R.id.message).startsWith("Bonus of $0.0075 added"));
        balance(paid + 0.0075);
        // After the bonus, the spin count starts over at 2.
        SpinActivity u = open(home, R.id.offer_wall);
        assertEquals("Spin Left: 2", text(u, R.id.spinLeft));
        offline(() -> {
            spin(u);
            click(R.id.claimBtn);
            idle();
        });
    }
}
