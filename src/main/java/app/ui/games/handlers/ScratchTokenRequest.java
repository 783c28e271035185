package app.ui.games.handlers;

import app.network.SessionManager;
import com.solrivex.devdou.activity.games.WatchVideoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends only the session email, hash and hashs. Unlike WatchVideoRequest, it has no type or
 * cl_type fields.
 */
public class ScratchTokenRequest extends c.a.b.x.k {
    public final WatchVideoActivity activity;
    public final int hashs;

    public ScratchTokenRequest(WatchVideoActivity view, int method,
                               String url, c.a.b.q.b_2 listener,
                               c.a.b.q.a_2 errorListener, int hs) {
        super(method, url, listener, errorListener);
        activity = view;
        hashs = hs;
    }

    @Override
    public Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", SessionManager.from(activity).getEmail());
        params.put("hash", SessionManager.from(activity).getHash());
        params.put("hashs", String.valueOf(hashs));
        return params;
    }
}
