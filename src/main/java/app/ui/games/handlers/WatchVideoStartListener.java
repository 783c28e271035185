/*
 * Handles the JSON reply that starts a video session. With "error" false it stores the integer
 * "ss" as the activity token. When "cl_type" is "not_delay", it also moves the activity to state 1
 * and shows the message as a warning.
 */
package app.ui.games.handlers;

import app.ui.DialogHelper;
import com.solrivex.devdou.activity.games.WatchVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchVideoStartListener implements com.android.volley.Response.Listener<String> {
    public final WatchVideoActivity activity;

    public WatchVideoStartListener(WatchVideoActivity activity) {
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
                activity.token = obj.getInt("ss");
                // For any other cl_type value, the state change and warning are skipped, but the
                // token is still stored and the flag still cleared.
                if (obj.getString("cl_type").equals("not_delay")) {
                    WatchVideoActivity.updateState(activity, 1);
                    DialogHelper.showWarningDialog(activity, obj.getString("message"),
                            false, true);
                }
                // The flag is cleared only on the success path. An error reply, or a missing
                // "cl_type" key that throws first, leaves requestPending set.
                activity.requestPending = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
