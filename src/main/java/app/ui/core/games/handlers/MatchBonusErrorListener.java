/*
 * When the match bonus claim fails, shows an ErrorDialog whose text is the fixed prefix followed
 * directly by the VolleyError's string form.
 */
package app.ui.core.games.handlers;

import app.dialogs.ErrorDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrivex.devdou.activity.games.MatchQuizActivity;

public final class MatchBonusErrorListener implements Response.ErrorListener {
    public final MatchQuizActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        new ErrorDialog(activity, true, false,
                "Something Went Wrong!" + error);
    }

    public MatchBonusErrorListener(MatchQuizActivity activity) {
        this.activity = activity;
    }
}
