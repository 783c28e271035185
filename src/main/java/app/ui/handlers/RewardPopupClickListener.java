/*
 * Reward popup click handler. It starts a VpnChecker on the home activity with the flag true, and
 * hands it a ShowAdListener for the same activity to receive the check's outcome.
 */
package app.ui.handlers;

import android.view.View;

import app.dialogs.VpnChecker;
import com.solrivex.devdou.activity.HomeActivity;

public final class RewardPopupClickListener implements
        View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View v) {
        new VpnChecker(activity, true,
                new ShowAdListener(activity));
    }

    public RewardPopupClickListener(HomeActivity activity) {
        this.activity = activity;
    }
}
