/*
 * Handles the JSON reply to a scratch result request. The boolean "error" picks the path: true
 * shows the server message in an error dialog, and false resets the saved scratch count to 0 and
 * then shows the message over the activity's root and top layouts.
 */
package app.ui.games.handlers;

import app.core.ui.util.SessionManager;
import app.ui.DialogHelper;
import com.solrivex.devdou.activity.games.ScratchActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScratchResultListener implements com.android.volley.Response.Listener<String> {
    public final ScratchActivity activity;

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("error")) {
                DialogHelper.showErrorDialog(activity, obj.getString("message"),
                        false, true);
            } else {
                // The count is reset before "message" is read. A success reply that lacks
                // "message" still clears the count but shows nothing.
                SessionManager.getInstance(activity).saveScratchCount(0);
                DialogHelper.showMessage(activity, obj.getString("message"),
                        activity.rootLayout, activity.topLayout);
            }
        } catch (JSONException e) {
            // A missing "error" key or non-JSON text also lands here, so the user sees no dialog
            // at all.
            e.printStackTrace();
        }
    }

    public ScratchResultListener(ScratchActivity activity) {
        this.activity = activity;
    }
}
