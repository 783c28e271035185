/*
 * Handles the reply to the match bonus claim. When the error flag is set, the server message is
 * shown as an error dialog and the quiz state is left alone. Otherwise the returned token replaces
 * the activity's token, the answered count is set to 0 both in the activity and in preferences, a
 * new question and new labels are drawn, and then the message is shown. JSON that doesn't parse,
 * or a missing key, is only logged.
 */
package app.ui.core.games.handlers;

import app.core.ui.util.SessionManager;
import app.ui.DialogHelper;
import com.android.volley.Response;
import com.solrivex.devdou.activity.games.MatchQuizActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class MatchBonusResponseListener implements Response.Listener<String> {
    public final MatchQuizActivity activity;

    @Override
    public void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("error")) {
                DialogHelper.showErrorDialog(activity, obj.getString("message"),
                        false, true);
            } else {
                // The bonus is in: the questions count from 0 again.
                activity.token = obj.getInt("token");
                activity.answeredCount = 0;
                SessionManager.getInstance(activity).saveMatchCount(0);
                activity.generateQuestion();
                activity.updateLabels();
                DialogHelper.showWarningDialog(activity, obj.getString("message"),
                        true, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MatchBonusResponseListener(MatchQuizActivity activity) {
        this.activity = activity;
    }
}
