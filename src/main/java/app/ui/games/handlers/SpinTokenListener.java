/*
 * Handles the JSON reply that gives the spin screen its token. With "error" false it stores the
 * integer "token" on the activity; with true it shows the server message in an error dialog.
 */
package app.ui.games.handlers;

import app.ui.DialogHelper;
import com.solrivex.devdou.activity.games.SpinActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpinTokenListener implements com.android.volley.Response.Listener<String> {
    public final SpinActivity activity;

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("error")) {
                DialogHelper.showErrorDialog(activity, obj.getString("message"),
                        false, true);
            } else {
                activity.token = obj.getInt("token");
            }
            // The flag is cleared on both branches, so a refused token still releases it. A
            // JSONException thrown earlier skips this line and leaves it set.
            activity.instantPending = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public SpinTokenListener(SpinActivity activity) {
        this.activity = activity;
    }
}
