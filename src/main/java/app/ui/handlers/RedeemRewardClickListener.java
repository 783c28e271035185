/*
 * Home screen click handler that opens the RedeemReward activity with a plain explicit intent and
 * no extras. HomeActivity is not finished.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.solrivex.devdou.activity.HomeActivity;
import com.solrivex.devdou.activity.RedeemReward;

public final class RedeemRewardClickListener implements
        View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity,
                RedeemReward.class));
    }

    public RedeemRewardClickListener(HomeActivity activity) {
        this.activity = activity;
    }
}
