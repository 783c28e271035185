/*
 * Click handler that opens the referral screen and passes the home activity's referCode and
 * joinBonus as the REFER and JOIN_BONUS extras; both are read at click time, not at construction.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.solrivex.devdou.activity.HomeActivity;
import com.solrivex.devdou.activity.ReferActivity;

public final class ReferClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ReferActivity.class)
                .putExtra("REFER", activity.referCode)
                .putExtra("JOIN_BONUS",activity.joinBonus));

    }

    public ReferClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
