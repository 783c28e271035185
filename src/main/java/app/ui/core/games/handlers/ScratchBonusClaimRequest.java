/*
 * Bonus claim form for the scratch game: session and token, with no amount field, since the amount
 * passed on is null.
 */
package app.ui.core.games.handlers;

import com.android.volley.Response;
import com.solrivex.devdou.activity.games.ScratchActivity;

public class ScratchBonusClaimRequest extends ClaimRequest {

    public ScratchBonusClaimRequest(ScratchActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, int hs) {
        super(activity, method, url, listener, errorListener, hs, null);
    }
}
