package app.core.ui.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue.
 */
public class NetworkQueue {
    public static NetworkQueue instance;
    public final RequestQueue requestQueue;

    public NetworkQueue(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(NetworkQueue::rewrite));
    }

    public static synchronized NetworkQueue getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkQueue(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    // The setting devdou.backend (a base URL such as http://127.0.0.1:8080) sends every host the app
    // calls to that server, path kept; without it the URLs go out unchanged.
    public static String rewrite(String url) {
        String backend = System.getProperty("devdou.backend");
        return backend == null ? url : url.replaceFirst("^https?://[^/]+", backend);
    }
}
