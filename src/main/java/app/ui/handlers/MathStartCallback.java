package app.ui.handlers;

import app.network.NetworkQueue;
import app.network.SessionManager;
import app.network.VpnCallback;
import com.solrivex.devdou.activity.HomeActivity;
import common.util.text.helper.StringHelper;

public final class MathStartCallback implements VpnCallback {
    public final HomeActivity activity;

    /**
     * Called with the VPN check result. When canContinue is false, nothing is requested and no
     * progress dialog appears.
     */
    @Override
    public final void onResult(boolean canContinue) {
        if (canContinue) {
            // The progress dialog is shown before the request is queued, and nothing in this
            // method dismisses it.
            activity.dataHelper.progressDialog.show();
            // Builds the URL from the fixed endpoint followed directly by the session query
            // string. Failures go to ErrorDialogListener.
            c.a.b.x.k request =
                    new c.a.b.x.k(0,
                            StringHelper
                                    .builder("https://rewards.example/api/v1/math_start.php")
                                    .append(
                                            SessionManager.from(activity)
                                                    .getQueryString())
                                    .toString(),
                            new MatchQuizResponse(activity),
                            new ErrorDialogListener(activity));
            NetworkQueue.getInstance(activity).addToQueue(request);
        }
    }

    public MathStartCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
