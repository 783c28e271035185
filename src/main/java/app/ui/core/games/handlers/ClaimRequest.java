package app.ui.core.games.handlers;

import android.content.Context;

import app.core.ui.util.SessionManager;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form for the game claims: session email and hash, hashs = the game token, plus the amount for an
 * instant claim (null for a bonus claim).
 */
public class ClaimRequest extends StringRequest {
    public final Context context;
    public final int hashs;
    public final String amount;

    public ClaimRequest(Context context, int method, String url, Response.Listener<String> listener,
                        Response.ErrorListener errorListener, int hs, String amount) {
        super(method, url, listener, errorListener);
        this.context = context;
        hashs = hs;
        this.amount = amount;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", SessionManager.getInstance(context).getEmail());
        params.put("hash", SessionManager.getInstance(context).getHash());
        params.put("hashs", String.valueOf(hashs));
        if (amount != null) {
            params.put("amount", amount);
        }
        return params;
    }
}
