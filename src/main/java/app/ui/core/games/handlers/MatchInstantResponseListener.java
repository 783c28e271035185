/*
 * Handles the reply to an instant match claim. When the error flag is set, the server message is
 * shown; otherwise the returned token becomes the activity's token. instantPending is cleared in
 * both cases once the JSON parses. It stays set if parsing fails or a key is missing.
 */
package app.ui.core.games.handlers;

import app.ui.DialogHelper;
import com.android.volley.Response;
import com.solrivex.devdou.activity.games.MatchQuizActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class MatchInstantResponseListener implements Response.Listener<String> {
    public final MatchQuizActivity activity;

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
            activity.instantPending = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MatchInstantResponseListener(MatchQuizActivity activity) {
        this.activity = activity;
    }
}
