package app.dialogs;

import android.content.Context;
import android.widget.Toast;

import app.ui.core.helpers.FopCallback;
import app.ui.core.helpers.NetworkQueue;

import c.a.b.q;
import c.a.b.u;
import c.a.b.x.k;

import org.json.JSONException;
import org.json.JSONObject;

public class FopStatusLoader {

    public FopStatusLoader(Context context, FopCallback fopCallback) {

        k jsonObjectRequest = new k(0, "https://backend.example/v1/fop.php", new q.b_2() {
            @Override
            public void a(Object o) {
                String response = (String) o;
                try {
                    JSONObject m = new JSONObject(response);
                    if (!m.getBoolean("error")) {
                        fopCallback.onFopStatus(m.getString("fop_st"));
                    } else {
                        String message = m.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        fopCallback.onError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, (u error) -> {
            fopCallback.onError();
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
        });

        // Add the request to the RequestQueue.
        NetworkQueue.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }
}
