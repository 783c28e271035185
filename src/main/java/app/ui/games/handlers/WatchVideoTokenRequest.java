/*
 * Form body for trading the visit token. getParams reads the email and hash from the session each
 * time Volley asks for the body, so the values sent are the ones stored at that moment, not when
 * the request was built. The activity serves only as the context for SessionManager.
 */
package app.ui.games.handlers;

import app.core.ui.util.SessionManager;
import com.solrivex.devdou.activity.games.WatchVideoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends only the session email, hash and hashs. Unlike WatchVideoRequest, it has no type or
 * cl_type fields.
 */
public class WatchVideoTokenRequest extends com.android.volley.toolbox.StringRequest {
    public final WatchVideoActivity activity;
    public final int hashs;

    public WatchVideoTokenRequest(WatchVideoActivity view, int method,
                               String url, com.android.volley.Response.Listener<String> listener,
                               com.android.volley.Response.ErrorListener errorListener, int hs) {
        super(method, url, listener, errorListener);
        activity = view;
        hashs = hs;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", SessionManager.getInstance(activity).getEmail());
        params.put("hash", SessionManager.getInstance(activity).getHash());
        params.put("hashs", String.valueOf(hashs));
        return params;
    }
}
