/*
 * Displays a web page full screen. It takes a title and URL from the PAGE_NAME and PAGE_URL extras
 * of the launching intent, sets a header, enables JavaScript, file access and caching, and loads
 * the page. A WebViewClient shows the loading indicator while each page loads and, on a load
 * error, hides the WebView and shows the offline_page view instead. Page scripts can call back
 * into the activity through the JavascriptBridge registered under the name Android.
 */
package com.solrivex.devdou.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.ActivityHeader;

import com.solrivex.devdou.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MyWebView extends AppCompatActivity {
    public WebView webView;
    public AVLoadingIndicatorView loadingIndicator;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_image_layout);
        String pageName = getIntent().getStringExtra("PAGE_NAME");
        String pageUrl = getIntent().getStringExtra("PAGE_URL");
        new ActivityHeader(this, pageName);
        loadingIndicator = findViewById(R.id.avi);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.addJavascriptInterface(new JavascriptBridge(this), "Android");
        settings.setSavePassword(true);
        settings.setEnableSmoothTransition(true);
        settings.setLoadWithOverviewMode(true);
        // The URL is loaded exactly as it came in the intent extra.
        webView.loadUrl(pageUrl);


        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView_, String url) {

                loadingIndicator.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView webView_, String url, Bitmap favicon) {
                super.onPageStarted(webView_, url, favicon);
                loadingIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView_, int errorCode,
                                        String description, String failingUrl) {
                loadingIndicator.setVisibility(View.GONE);
                // stopLoading and clearView are wrapped separately so that a failure in one does
                // not skip the other or the switch to the offline view.
                try {
                    webView_.stopLoading();
                } catch (Exception ignored) {
                }
                try {
                    webView_.clearView();
                } catch (Exception ignored) {
                }
                View errorView = findViewById(R.id.offline_page);
                // This uses the activity's webView field rather than the callback's webView_; both
                // refer to the same view because this client is set only on that view.
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);

                super.onReceivedError(webView_, errorCode, description, failingUrl);
            }
        });

    }

    /**
     * A non-static inner class, so its methods call the enclosing activity's finish(); the
     * constructor takes a context but stores nothing.
     */
    public class JavascriptBridge {

        public JavascriptBridge(Context context) {

        }

        /**
         * Page scripts call this as Android.jFinish(); it closes only this activity.
         */
        @JavascriptInterface
        public void jFinish() {
            finish();
        }

        /**
         * Android.jExit() ends the whole app process with status 0, not just this screen.
         */
        @JavascriptInterface
        public void jExit() {
            System.exit(0);
        }
    }
}
