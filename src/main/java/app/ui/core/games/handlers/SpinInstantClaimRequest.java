/*
 * Instant claim form for the spin game. The amount string is sent as given, and the field is left
 * out when it is null.
 */
package app.ui.core.games.handlers;

import com.android.volley.Response;
import com.solrivex.devdou.activity.games.SpinActivity;

public class SpinInstantClaimRequest extends ClaimRequest {

    public SpinInstantClaimRequest(SpinActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, int hs, String amount) {
        super(activity, method, url, listener, errorListener, hs, amount);
    }
}
