/*
 * Callback for the VPN check on the video path. On a true result it shows the progress dialog and
 * queues a GET to the visit start endpoint, carrying the session query string plus type=video.
 * WatchVideoResponse and GameStartErrorListener handle the reply, and a false result sends
 * nothing.
 */
package app.ui.handlers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.solrivex.devdou.activity.HomeActivity;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;
import app.core.ui.util.VpnCallback;

public final class ShowAdListener implements VpnCallback {
    public final HomeActivity activity;

    @Override
    public final void onResult(boolean res) {
        if (res) {
            activity.dataHelper.progressDialog.show();
            StringRequest r = new StringRequest(Request.Method.GET,
                    "https://api.example/v1/visit_start.php" + SessionManager.getInstance(activity).getQueryString() + "&type=" + "video",
                    new WatchVideoResponse(activity, "video"),
                    new GameStartErrorListener(activity));
            NetworkQueue.getInstance(activity).addToRequestQueue(r);
        }
    }

    public ShowAdListener(HomeActivity activity) {
        this.activity = activity;
    }
}
