/*
 * Click handler that starts a VpnChecker for the home screen, with the flag set to true and a
 * SpinAdCallback to receive its result.
 */
package app.ui.handlers;

import android.view.View;

import com.solrivex.devdou.activity.HomeActivity;

import app.dialogs.VpnChecker;

public final class ShowOfferClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        new VpnChecker(activity,true, new SpinAdCallback(activity));

    }

    public ShowOfferClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
