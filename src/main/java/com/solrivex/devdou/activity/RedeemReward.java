/*
 * Before super.onCreate runs, puts the page name and the redeem URL on the launching intent. The
 * URL has the session query appended, and then the backend override is applied to it.
 */
package com.solrivex.devdou.activity;

import android.os.Bundle;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;

/**
 * The backend's redeem page for the logged-in user.
 */
public class RedeemReward extends MyWebView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("PAGE_NAME", "Redeem").putExtra("PAGE_URL", NetworkQueue.rewrite(
                "https://api.example/app/v1/redeem.php" + SessionManager.getInstance(this).getQueryString()));
        super.onCreate(savedInstanceState);
    }
}
