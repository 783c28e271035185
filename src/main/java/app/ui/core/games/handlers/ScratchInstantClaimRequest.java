/*
 * Instant claim form for the scratch game. The int amount is turned into its decimal string, so
 * the amount field is always sent.
 */
package app.ui.core.games.handlers;

import com.android.volley.Response;
import com.solrivex.devdou.activity.games.ScratchActivity;

public class ScratchInstantClaimRequest extends ClaimRequest {

    public ScratchInstantClaimRequest(ScratchActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, int hs, int amount) {
        super(activity, method, url, listener, errorListener, hs, String.valueOf(amount));
    }
}
