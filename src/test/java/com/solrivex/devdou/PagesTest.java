/*
 * Checks the refer screen and the two MyWebView pages that Home opens for redeem and payments.
 * open() clicks a Home button, builds the started page at once and checks its title. html()
 * fetches the page's last loaded URL with a plain HTTP GET, because Robolectric's WebView renders
 * nothing. One test follows money from a join bonus through a redeem request to the payments list;
 * another drives the page's WebViewClient callbacks and JavaScript bridge by hand.
 */
package com.solrivex.devdou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.solrivex.devdou.activity.HomeActivity;
import com.solrivex.devdou.activity.MyWebView;
import com.solrivex.devdou.activity.ReferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home's refer, redeem and payments buttons, and the web page those two open. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends AppTest {

    private static MyWebView open(HomeActivity home, int button, String title) {
        // next() runs without waiting, so the button has to start the page on the click itself;
        // the title has texts()'s " | " separators stripped.
        home.findViewById(button).performClick();
        MyWebView page = next(home);
        assertEquals(title, texts(page.findViewById(R.id.titleTv)).replace(" | ", ""));
        return page;
    }

    private static String html(MyWebView page) throws Exception {
        return get(shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void referShowsCodeAndBonusCopiesAndShares() throws Exception {
        login();
        HomeActivity home = (HomeActivity) launch();
        if (home == null) return;
        // referCode becomes nonzero once Home's profile reply has arrived.
        waitFor(() -> home.referCode != 0);
        String code = String.valueOf(home.referCode);
        home.findViewById(R.id.refer).performClick();
        ReferActivity refer = next(home);
        assertTrue(texts(refer.getWindow().getDecorView()).contains("Refer & Earn | " + code + " | Join bonus: $0.0010"));

        refer.findViewById(R.id.copy_button).performClick();
        assertEquals(code, refer.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Code Copied " + code, ShadowToast.getTextOfLatestToast());

        refer.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent under EXTRA_INTENT; its text carries the code and
        // ends with the store link.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Code - " + code) && text.endsWith("details?id=com.solrivex.devdou"));
    }

    @Test
    public void redeemRecordsAPaymentThatPaymentsLists() throws Exception {
        String email = login();
        HomeActivity home = (HomeActivity) launch();
        if (home == null) return;
        waitFor(() -> home.referCode != 0);
        // Registering a second account with this refer code gives this account the 0.0010 join
        // bonus.
        post("register.php", "email=friend" + email + "&password=pw&fname=F&aid=a&refer=" + home.referCode); // join bonus

        MyWebView redeem = open(home, R.id.earn_money, "Redeem");
        assertTrue(html(redeem).contains("Balance: $0.0010"));
        String url = shadowOf(redeem.webView).getLastLoadedUrl();
        // Reuses the query string of the page's URL and redeems the whole 0.0010, which leaves a
        // balance of 0.
        assertTrue(post("redeem.php", url.substring(url.indexOf('?') + 1) + "&method=PayPal&account=me&amount=0.0010")
                .contains("Request received"));
        assertEquals(0, backend.balance(email), 1e-9);

        assertTrue(html(open(home, R.id.payments, "Payments")).contains("PayPal me $0.0010 Pending"));
    }

    @Test
    public void webPageShowsLoadingOfflineAndFinishesFromJs() throws Exception {
        login();
        HomeActivity home = (HomeActivity) launch();
        if (home == null) return;
        MyWebView page = open(home, R.id.payments, "Payments");
        View avi = page.findViewById(R.id.avi), offline = page.findViewById(R.id.offline_page);
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The callbacks are invoked directly: start shows the loading view, finish hides it, and
        // an error swaps the WebView for the offline page.
        client.onPageStarted(page.webView, url, null);
        assertEquals(View.VISIBLE, avi.getVisibility());
        client.onPageFinished(page.webView, url);
        assertEquals(View.GONE, avi.getVisibility());
        assertEquals(View.GONE, offline.getVisibility());
        client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());

        ((MyWebView.JavascriptBridge) shadowOf(page.webView).getJavascriptInterface("Android")).jFinish();
        assertTrue(page.isFinishing());
    }
}
