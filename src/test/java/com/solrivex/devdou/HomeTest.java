/*
 * Checks Home after launch with a newly logged-in account. The areas covered are profile loading,
 * the account check on resume, the rate popup, ad start, the daily check-in, the notice box, the
 * VPN and country rule on the game buttons, and what happens with no server. home() counts
 * requests on the shared queue as queued minus finished, and settle() waits for zero, so
 * assertions run after Home's replies arrive. Dialogs are found by a view they contain, because
 * several can be shown at once. started() reduces the next started intent to a short class name
 * or, when it has no component, to its data URI.
 */
package com.solrivex.devdou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.core.ui.util.NetworkQueue;
import app.dialogs.ExitSweetClickListener;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.android.volley.RequestQueue.RequestEvent;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.solrivex.devdou.activity.HomeActivity;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Home screen jobs 5-10, 14 and 15 (shared/JOBS.md), from Splash against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {
    private HomeActivity h;
    /**
     * Counts requests queued on the listened queue and not yet finished; other request events
     * leave it unchanged.
     */
    private final AtomicInteger pending = new AtomicInteger();

    /** Launches (false: Splash's install check tripped), waits until Home's requests are answered. */
    private boolean home() {
        // Added before launch(), so the requests Home sends while opening are counted.
        NetworkQueue.getInstance(RuntimeEnvironment.getApplication()).requestQueue.addRequestEventListener((r, e) ->
                pending.addAndGet(e == RequestEvent.REQUEST_QUEUED ? 1 : e == RequestEvent.REQUEST_FINISHED ? -1 : 0));
        h = (HomeActivity) launch();
        settle();
        return h != null;
    }

    /**
     * Sees only the queue the listener was added to; once NetworkQueue.instance is cleared, the
     * tests wait on dialogs or toasts instead.
     */
    private void settle() {
        waitFor(() -> pending.get() == 0);
    }

    private void click(int id) {
        h.findViewById(id).performClick();
    }

    private boolean loading() {
        // True while Home's data helper shows its progress dialog; the failing paths below check
        // that it has closed.
        return h.dataHelper.progressDialog.isShowing();
    }

    private static Dialog dialogWith(int id) {
        // Returns the first dialog that is still showing and holds the id, or null.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null)
                .findFirst().orElse(null);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void vpn() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected network of type 17 makes the app see a VPN.
        shadowOf(cm).setNetworkInfo(17, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 17, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    private String started() {
        waitFor(() -> shadowOf(h).peekNextStartedActivity() != null);
        Intent i = shadowOf(h).getNextStartedActivity();
        // For an intent with no component, such as a market URI, gives the data string; otherwise
        // gives the class name relative to the package, e.g. ".activity.games.ScratchActivity".
        return i.getComponent() == null ? i.getDataString() : i.getComponent().getShortClassName();
    }

    @Test
    public void profileShowsAndLoadingClosesOnReplyAndFailure() throws Exception {
        login();
        SharedPreferences session = RuntimeEnvironment.getApplication().getSharedPreferences("loginShared1", 0);
        String hash = session.getString("userhash", "");
        // A wrong hash makes the profile request fail with "Please login again"; the real hash is
        // kept so it can be restored below.
        session.edit().putString("userhash", "stale").commit();
        if (!home()) return;
        assertEquals("Please login again", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());
        click(R.id.daily_rewards); // no profile yet: does nothing
        assertFalse(loading());
        click(R.id.how_to_earn); // an empty notice
        // With the real hash back, a reload fills the balance, name, refer id, notice, check-in
        // points, join bonus and token.
        session.edit().putString("userhash", hash).commit();
        h.loadUserData();
        settle();
        assertEquals("$ 0.0000", ((TextView) h.findViewById(R.id.balance)).getText().toString());
        assertEquals("User " + users, ((TextView) h.findViewById(R.id.user_name)).getText().toString());
        assertTrue(((TextView) h.findViewById(R.id.points_count)).getText().toString().matches("Refer ID: 1\\d{3}"));
        assertEquals(backend.notice, h.notice);
        assertEquals(backend.checkinPoint, h.checkupPoint);
        assertEquals(backend.joinBonus, h.joinBonus);
        assertEquals(16, h.token.length());
        assertFalse(loading());
        // With no server, the reload ends in the error dialog and loading still closes.
        System.setProperty("devdou.backend", "http://127.0.0.1:1");
        NetworkQueue.instance = null;
        h.loadUserData();
        waitFor(() -> shownDialog().contains("Something Went Wrong!"));
        assertFalse(loading());
    }

    @Test
    public void accountStatusOnEachResume() throws Exception {
        String email = login();
        if (!home()) return;
        assertEquals("", shownDialog()); // active
        // The account is blocked between pause and resume, so only the resume's status check can
        // see it; finally lifts the block because backend is shared.
        backend.blocked.add(email);
        try {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(h);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(h);
            settle();
        } finally {
            backend.blocked.remove(email);
        }
        assertTrue(shownDialog().contains("Your account has been blocked."));
        // Reads SweetAlertDialog's private confirm listener by reflection to check that the
        // blocked dialog's confirm button exits.
        Field confirm = SweetAlertDialog.class.getDeclaredField("mConfirmClickListener");
        confirm.setAccessible(true);
        assertTrue(confirm.get(ShadowDialog.getLatestDialog()) instanceof ExitSweetClickListener);
    }

    @Test
    public void ratePopupUntilRated() throws Exception {
        login();
        if (!home()) return;
        Dialog popup = dialogWith(R.id.rate_button);
        // The rate click stores rating as true and first opens the market URI.
        popup.findViewById(R.id.rate_button).performClick();
        assertTrue(h.getSharedPreferences("loginShared1", 0).getBoolean("rating", false));
        assertEquals("market://details?id=com.solrivex.devdou", started());
        String web = "https://play.google.com/store/apps/details?id=com.solrivex.devdou";
        // From here, intents that resolve to nothing fail to start, and only the web URL is made
        // to resolve, so the second click falls back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(h.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        popup.findViewById(R.id.rate_button).performClick();
        assertEquals(web, started());
        popup.findViewById(R.id.close_popup).performClick();
        assertFalse(popup.isShowing());
        // A new Home, with rating stored, shows no popup.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(dialogWith(R.id.rate_button));
    }

    @Test
    public void adsStartWithStoredKey() throws Exception {
        // The email serves only as a unique key value; finally puts the old key back before the
        // assertions, since backend is shared.
        String key = backend.adKey, mine = login();
        backend.adKey = mine;
        try {
            if (!home()) return;
        } finally {
            backend.adKey = key;
        }
        assertEquals(mine, StartAppSDK.appId);
        assertTrue(((ViewGroup) h.findViewById(R.id.banner_layout)).getChildAt(0) instanceof IronSourceBannerLayout);
        IronSource.showInterstitial("DefaultInterstitial");
        assertTrue(shownDialog().contains("Sponsored video"));
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(IronSource::isInterstitialReady); // Home's listener loads the next one
    }

    @Test
    public void dailyCheckInOncePerDay() throws Exception {
        login();
        if (!home()) return;
        // The first check-in pays 0.0050 and shows it in a crate dialog.
        click(R.id.daily_rewards);
        settle();
        assertEquals("$ 0.0050", ((TextView) h.findViewById(R.id.balance)).getText().toString());
        Dialog crate = dialogWith(R.id.closePop);
        assertEquals("You have win $0.0050", text(crate, R.id.tkPop));
        // Closing the crate leads to the rewarded video dialog.
        crate.findViewById(R.id.closePop).performClick();
        assertFalse(crate.isShowing());
        assertTrue(shownDialog().contains("Rewarded video"));
        ShadowDialog.getLatestDialog().dismiss();
        // A second check-in on the same day is refused and leaves no loading dialog.
        click(R.id.daily_rewards);
        settle();
        assertTrue(shownDialog().contains("You have already checked in today."));
        assertFalse(loading());
    }

    @Test
    public void howToEarnShowsNotice() throws Exception {
        login();
        if (!home()) return;
        click(R.id.how_to_earn);
        Dialog box = dialogWith(R.id.btn_close);
        assertEquals("Play games and watch videos to earn.", text(box, R.id.message_content));
        box.findViewById(R.id.btn_close).performClick();
        assertFalse(box.isShowing());
    }

    @Test
    public void vpnRule() throws Exception {
        login();
        if (!home()) return;
        h.finish(); // DialogHelper must follow the new Home
        h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // Without a VPN, each of these buttons shows the VPN prompt without starting loading, and
        // the prompt's cancel button opens a store search.
        for (int id : new int[] {R.id.play_game, R.id.offer_wall, R.id.spin}) {
            click(id);
            assertTrue(shownDialog().contains("Please Connect VPN"));
            assertFalse(loading());
        }
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals("market://search?q=vpn", started());
        // watch_video opens without a VPN.
        click(R.id.watch_video);
        assertEquals(".activity.games.ScratchActivity", started());
        vpn();
        // With a VPN, the country still has to pass: "DE" is refused and "US" is allowed.
        backend.geo.put("127.0.0.1", "DE");
        try {
            click(R.id.play_game);
            settle();
            assertTrue(shownDialog().contains("Please Connect VPN"));
            assertFalse(loading());
            backend.geo.put("127.0.0.1", "US");
            click(R.id.play_game);
            assertEquals(".activity.games.MatchQuizActivity", started());
            click(R.id.offer_wall);
            assertEquals(".activity.games.SpinActivity", started());
            click(R.id.spin);
            assertEquals(".activity.games.WatchVideoActivity", started());
        } finally {
            // The geo entry is removed even if an assertion fails, since backend is shared.
            backend.geo.remove("127.0.0.1");
        }
        // With a VPN on, watch_video is refused and nothing starts.
        click(R.id.watch_video);
        assertTrue(shownDialog().contains("Please Disconnect your VPN."));
        assertNull(shadowOf(h).getNextStartedActivity());
    }

    @Test
    public void failedStartLeavesHomeUsable() throws Exception {
        login();
        if (!home()) return;
        // With no server, each button's start request ends in an "Error-" dialog, and loading
        // closes.
        System.setProperty("devdou.backend", "http://127.0.0.1:1");
        NetworkQueue.instance = null;
        for (int id : new int[] {R.id.watch_video, R.id.play_game, R.id.offer_wall, R.id.spin}) {
            // vpn() is first set at play_game: watch_video, which comes earlier, has to run
            // without a VPN, and the later buttons need one to reach their request.
            if (id == R.id.play_game) vpn();
            click(id);
            waitFor(() -> shownDialog().contains("Error-"));
            assertFalse(loading());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The check-in failure shows as a toast rather than a dialog.
        click(R.id.daily_rewards);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Bonus-Invalid- Error"));
        assertFalse(loading());
    }
}
