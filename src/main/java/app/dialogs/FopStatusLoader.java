/*
 * Fetches the "fop_st" status string with one GET and reports it through FopCallback. The caller
 * gets onResult with the value when the JSON "error" flag is false, and onError otherwise. A
 * server-reported error, unparsable JSON and a network failure each also show a toast. Every
 * response path calls one of the two callbacks.
 */
package app.dialogs;

import android.content.Context;
import android.widget.Toast;

import app.core.ui.util.FopCallback;
import app.core.ui.util.NetworkQueue;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FopStatusLoader {

    public FopStatusLoader(Context context, FopCallback fopCallback) {

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, "https://backend.example/v1/fop.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject m = new JSONObject(response);
                    // A missing "fop_st" key throws here and is routed to the catch, so the caller
                    // gets onError instead of onResult.
                    if (!m.getBoolean("error")) {
                        fopCallback.onResult(m.getString("fop_st"));
                    } else {
                        String message = m.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        fopCallback.onError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    fopCallback.onError();
                }
            }
        }, (VolleyError error) -> {
            // On a network failure the callback runs first, then the Volley error text is shown as
            // a toast.
            fopCallback.onError();
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
        });

        // Add the request to the RequestQueue.
        NetworkQueue.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }
}
