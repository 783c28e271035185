/*
 * Bonus claim form for the spin game: session email, hash and token, with no amount field.
 */
package app.ui.core.games.handlers;

import com.android.volley.Response;
import com.solrivex.devdou.activity.games.SpinActivity;

public class SpinBonusClaimRequest extends ClaimRequest {

    public SpinBonusClaimRequest(SpinActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, int hs) {
        super(activity, method, url, listener, errorListener, hs, null);
    }
}
