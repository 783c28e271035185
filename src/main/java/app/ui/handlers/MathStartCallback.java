package app.ui.handlers;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;
import app.core.ui.util.VpnCallback;
import com.android.volley.Request;
import com.solrivex.devdou.activity.HomeActivity;

public final class MathStartCallback implements VpnCallback {
    public final HomeActivity activity;

    /**
     * Called with the VPN check result. When canContinue is false, nothing is requested and no
     * progress dialog appears.
     */
    @Override
    public final void onResult(boolean canContinue) {
        if (canContinue) {
            // The progress dialog is shown before the request is queued; MatchQuizResponse or
            // GameStartErrorListener dismisses it.
            activity.dataHelper.progressDialog.show();
            // Builds the URL from the fixed endpoint followed directly by the session query
            // string. Failures go to GameStartErrorListener.
            com.android.volley.toolbox.StringRequest request =
                    new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                            new StringBuilder("https://rewards.example/api/v1/math_start.php")
                                    .append(
                                            SessionManager.getInstance(activity)
                                                    .getQueryString())
                                    .toString(),
                            new MatchQuizResponse(activity),
                            new GameStartErrorListener(activity));
            NetworkQueue.getInstance(activity).addToRequestQueue(request);
        }
    }

    public MathStartCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
