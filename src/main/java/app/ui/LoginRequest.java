/*
 * Volley string request that sends the email and password as form parameters; Volley reads
 * getParams only when it builds a request body, so they are sent for POST or PUT but not GET.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solrivex.devdou.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest {
    public final String email;
    public final String password;

    public LoginRequest(LoginActivity activity, int method, String url,
                        Response.Listener<String> listener,
                        Response.ErrorListener errorListener, String email, String password) {
        super(method, url, listener, errorListener);
        this.email = email;
        this.password = password;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call from the fields fixed at construction, keyed email and
        // password.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        return params;
    }
}
