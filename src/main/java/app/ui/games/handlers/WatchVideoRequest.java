/*
 * Volley string request for the video screen that supplies its own form parameters. getParams
 * combines the email and hash from the session store, the hashs and cl_type values fixed at
 * construction, and the activity's current type. Volley reads these parameters only for methods
 * that carry a body, such as POST.
 */
package app.ui.games.handlers;

import app.core.ui.util.SessionManager;
import com.solrivex.devdou.activity.games.WatchVideoActivity;

import java.util.HashMap;
import java.util.Map;

public class WatchVideoRequest extends com.android.volley.toolbox.StringRequest {
    public final WatchVideoActivity activity;
    public final int hashs;
    public final String clType;

    public WatchVideoRequest(WatchVideoActivity view,
                             int method, String url,
                             com.android.volley.Response.Listener<String> listener,
                             com.android.volley.Response.ErrorListener errorListener,
                             int hs, String cl_type) {
        super(method, url, listener, errorListener);
        activity = view;
        hashs = hs;
        clType = cl_type;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The email and hash are fetched from the session store on every getParams call instead of
        // being stored when the request is built.
        params.put("email",
                SessionManager.getInstance(activity).getEmail());
        params.put("hash",
                SessionManager.getInstance(activity).getHash());
        // hashs is sent as decimal text; for example, 42 becomes "42".
        params.put("hashs", String.valueOf(hashs));
        // type is read from the activity when getParams() runs, so a value changed after construction is
        // the one sent.
        params.put("type", activity.type);
        params.put("cl_type", clType);
        return params;
    }
}
