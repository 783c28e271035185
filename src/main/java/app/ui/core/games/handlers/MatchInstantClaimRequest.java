/*
 * Instant claim form for the match quiz. cpc is sent as the amount field, so a null cpc leaves
 * that field out.
 */
package app.ui.core.games.handlers;

import com.android.volley.Response;
import com.solrivex.devdou.activity.games.MatchQuizActivity;

public class MatchInstantClaimRequest extends ClaimRequest {

    public MatchInstantClaimRequest(MatchQuizActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, int hs, String cpc) {
        super(activity, method, url, listener, errorListener, hs, cpc);
    }
}
