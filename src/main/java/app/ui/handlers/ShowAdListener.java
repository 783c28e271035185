package app.ui.handlers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.solrivex.devdou.activity.HomeActivity;

import app.net.NetworkQueue;
import app.net.SessionManager;
import app.net.VpnCallback;

public final class ShowAdListener implements VpnCallback {
    public final HomeActivity activity;

    @Override
    public final void onResult(boolean res) {
        if (res) {
            activity.dataHelper.progressDialog.show();
            StringRequest r = new StringRequest(Request.Method.GET,
                    "https://api.example/v1/visit_start.php" + SessionManager.getInstance(activity).getToken() + "&type=" + "video",
                    new WatchVideoResponse(activity, "video"),
                    new VideoErrorListener(activity));
            NetworkQueue.getInstance(activity).add(r);
        }
    }

    public ShowAdListener(HomeActivity activity) {
        this.activity = activity;
    }
}
