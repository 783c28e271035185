package app.ui.games.handlers;

import app.network.SessionManager;
import com.solrivex.devdou.activity.games.WatchVideoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Form for the watch-video call: session email and hash, plus hashs, type and cl_type.
 */
public class WatchVideoRequest extends c.a.b.x.k {
    public final WatchVideoActivity activity;
    public final int hashs;
    public final String clType;

    public WatchVideoRequest(WatchVideoActivity view,
                             int method, String url,
                             c.a.b.q.b_2 listener,
                             c.a.b.q.a_2 errorListener,
                             int hs, String cl_type) {
        super(method, url, listener, errorListener);
        activity = view;
        hashs = hs;
        clType = cl_type;
    }

    @Override
    public Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email",
                SessionManager.from(activity).getEmail());
        params.put("hash",
                SessionManager.from(activity).getHash());
        // hashs is sent as decimal text, e.g. 42 becomes "42".
        params.put("hashs", String.valueOf(hashs));
        // type is read from the activity when h() runs, so a value changed after construction is
        // the one sent.
        params.put("type", activity.type);
        params.put("cl_type", clType);
        return params;
    }
}
