/*
 * Before super.onCreate runs, puts the page name and the payments URL on the launching intent. The
 * URL has the session query appended, and then the backend override is applied to it.
 */
package com.solrivex.devdou.activity;

import android.os.Bundle;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;

/**
 * The backend's payments page for the logged-in user.
 */
public class PaymentHistory extends MyWebView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("PAGE_NAME", "Payments").putExtra("PAGE_URL", NetworkQueue.rewrite(
                "https://api.example/app/v1/payments.php" + SessionManager.getInstance(this).getQueryString()));
        super.onCreate(savedInstanceState);
    }
}
