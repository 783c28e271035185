/*
 * Continuation that runs after a VPN check, before the scratch game starts. Only when canContinue
 * is true does it show the home progress dialog and queue a GET to the scratch start endpoint. The
 * URL is the endpoint with the session query string appended directly; no separator is added here.
 * The reply goes to ScratchResponse, and when canContinue is false nothing happens.
 */
package app.ui.handlers;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;
import app.core.ui.util.VpnCallback;
import com.android.volley.Request;
import com.solrivex.devdou.activity.HomeActivity;

public final class ScratchStartCallback implements VpnCallback {
    public final HomeActivity activity;

    @Override
    public final void onResult(boolean canContinue) {
        if (canContinue) {
            activity.dataHelper.progressDialog.show();
            // Errors go to GameStartErrorListener, which dismisses the progress dialog shown just
            // before.
            com.android.volley.toolbox.StringRequest request =
                    new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                            new StringBuilder("https://rewards.example/api/v1/scratch_start.php")
                                    .append(
                                            SessionManager.getInstance(activity)
                                                    .getQueryString())
                                    .toString(),
                            new ScratchResponse(activity),
                            new GameStartErrorListener(activity));
            // The request is queued through the NetworkQueue singleton, which is obtained with the
            // activity as context.
            NetworkQueue.getInstance(activity).addToRequestQueue(request);
        }
    }

    public ScratchStartCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
