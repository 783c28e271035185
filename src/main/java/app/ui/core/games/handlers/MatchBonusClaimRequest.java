/*
 * Bonus claim form for the match quiz: session email, hash and token, with no amount field, since
 * the amount passed on is null.
 */
package app.ui.core.games.handlers;

import com.android.volley.Response;
import com.solrivex.devdou.activity.games.MatchQuizActivity;

public class MatchBonusClaimRequest extends ClaimRequest {

    public MatchBonusClaimRequest(MatchQuizActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, int hs) {
        super(activity, method, url, listener, errorListener, hs, null);
    }
}
