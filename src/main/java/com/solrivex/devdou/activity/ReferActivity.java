/*
 * Shows the refer screen. The referral code and the join bonus come from the launching intent, and
 * the copy and share buttons get listeners that hold this activity. The code is kept in a public
 * field, where those listeners can reach it.
 */
package com.solrivex.devdou.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.ActivityHeader;
import app.ui.handlers.ReferCopyClickListener;
import app.ui.handlers.ReferShareClickListener;

import com.solrivex.devdou.R;

public class ReferActivity extends AppCompatActivity {
    public int referCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        new ActivityHeader(this, "Refer & Earn");
        // Without a REFER extra the code shows as "0". Without JOIN_BONUS, string joining gives
        // "Join bonus: $null".
        referCode = getIntent().getIntExtra("REFER", 0);
        ((TextView) findViewById(R.id.refer_code)).setText(String.valueOf(referCode));
        ((TextView) findViewById(R.id.join_bonus)).setText("Join bonus: $" + getIntent().getStringExtra("JOIN_BONUS"));
        findViewById(R.id.copy_button).setOnClickListener(new ReferCopyClickListener(this));
        findViewById(R.id.share_button).setOnClickListener(new ReferShareClickListener(this));
    }
}
