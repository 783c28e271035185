package app.ui.handlers;

import app.network.NetworkQueue;
import app.network.SessionManager;
import app.network.VpnCallback;
import com.solrivex.devdou.activity.HomeActivity;
import common.util.text.helper.StringHelper;

public final class ScratchStartCallback implements VpnCallback {
    public final HomeActivity activity;

    @Override
    public final void onResult(boolean canContinue) {
        // Nothing is requested unless the VPN check passed.
        if (canContinue) {
            activity.dataHelper.progressDialog.show();
            // Errors go to HomeErrorDialogListener, which does not dismiss the progress dialog
            // shown just before.
            c.a.b.x.k request =
                    new c.a.b.x.k(0,
                            StringHelper
                                    .builder("https://rewards.example/api/v1/scratch_start.php")
                                    .append(
                                            SessionManager.from(activity)
                                                    .getQueryString())
                                    .toString(),
                            new ScratchResponse(activity),
                            new HomeErrorDialogListener(activity));
            NetworkQueue.getInstance(activity).addToQueue(request);
        }
    }

    public ScratchStartCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
