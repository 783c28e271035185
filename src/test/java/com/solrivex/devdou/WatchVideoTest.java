package com.solrivex.devdou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.core.ui.util.NetworkQueue;
import app.ui.games.handlers.WatchVideoRequest;

import com.solrivex.devdou.activity.HomeActivity;
import com.solrivex.devdou.activity.games.WatchVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Watch to earn: Home's spin button behind a US VPN, the video ad, the claims. */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest extends AppTest {

    @After
    public void noVpn() {
        backend.geo.remove("127.0.0.1");
    }

    private static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setNetworkInfo(17,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 17, 0, true, NetworkInfo.State.CONNECTED));
        backend.geo.put("127.0.0.1", "US");
        return (HomeActivity) launch();
    }

    /** Spin, then the watch screen once it has traded the visit's token for a fresh one. */
    private static WatchVideoActivity watchScreen(HomeActivity home) {
        home.findViewById(R.id.spin).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        WatchVideoActivity watch = next(home);
        int first = watch.getIntent().getIntExtra("TOKEN", 0);
        waitFor(() -> watch.token != first);
        return watch;
    }

    /** Watches the video ad to its end: its Close button. */
    private static void watch(WatchVideoActivity watch) {
        watch.watchButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videosCreditOneClaimAtATimeUntilTheVisitEnds() throws Exception {
        String email = login();
        HomeActivity home = home();
        if (home == null) return;
        WatchVideoActivity watch = watchScreen(home);
        for (int i = 1; i <= backend.videoLimit; i++) {
            if (i == 1) {
                synchronized (backend) { // holds the first reply back while a second video ends
                    watch(watch);
                    watch(watch);
                    int[] claims = {0};
                    NetworkQueue.getInstance(watch).requestQueue.cancelAll(r -> r instanceof WatchVideoRequest && ++claims[0] < 0);
                    assertEquals(1, claims[0]);
                }
            } else {
                watch(watch);
            }
            waitFor(() -> !watch.requestPending);
            assertEquals(i * 0.0005, backend.balance(email), 1e-9);
        }
        assertFalse(watch.watchButton.isEnabled());
        assertTrue(shownDialog().contains("You have watched all videos for now"));
    }

    @Test
    public void aStaleTokenIsRefused() throws Exception {
        String email = login();
        HomeActivity home = home();
        if (home == null) return;
        WatchVideoActivity first = watchScreen(home);
        watchScreen(home); // a new visit: the first screen's token is stale
        watch(first);
        waitFor(() -> shownDialog().contains("Invalid token"));
        assertEquals(0, backend.balance(email), 0);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(first.isFinishing());
    }
}
