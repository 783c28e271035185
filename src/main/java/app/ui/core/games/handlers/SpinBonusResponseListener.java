/*
 * Handles the reply to the spin bonus claim. When the error flag is set, the server message is
 * shown as an error dialog and the spin count is kept. Otherwise the count is saved as 0 and the
 * message is shown in the activity's layouts. Unlike the match bonus, this path reads no token
 * from the reply. Parse failures are only logged.
 */
package app.ui.core.games.handlers;

import app.ui.DialogHelper;
import com.android.volley.Response;
import com.solrivex.devdou.activity.games.SpinActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpinBonusResponseListener implements Response.Listener<String> {
    public final SpinActivity activity;

    @Override
    public void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("error")) {
                DialogHelper.showErrorDialog(activity, obj.getString("message"),
                        false, true);
            } else {
                // The bonus is in: the spins count from 0 again.
                activity.saveSpinCount(0);
                // The server message is shown inside the activity's rootLayout and topLayout.
                DialogHelper.showMessage(activity, obj.getString("message"),
                        activity.rootLayout, activity.topLayout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public SpinBonusResponseListener(SpinActivity activity) {
        this.activity = activity;
    }
}
