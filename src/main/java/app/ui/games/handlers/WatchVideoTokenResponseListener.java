/*
 * Handles a JSON reply that carries a new token for the video screen. With "error" false it stores
 * the integer "token" on the activity; with true it shows the message in an error dialog. It
 * changes no pending flag or state, and a parse failure is only printed.
 */
package app.ui.games.handlers;

import app.ui.DialogHelper;
import com.solrivex.devdou.activity.games.WatchVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchVideoTokenResponseListener implements com.android.volley.Response.Listener<String> {
    public final WatchVideoActivity activity;

    public WatchVideoTokenResponseListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("error")) {
                DialogHelper.showErrorDialog(activity, obj.getString("message"),
                        false, true);
            } else {
                activity.token = obj.getInt("token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
