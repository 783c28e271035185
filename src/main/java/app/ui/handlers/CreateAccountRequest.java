/*
 * Volley string request for account creation. Its form parameters are the email, password, full
 * name and referral code captured at construction, plus the CreateAccount activity's deviceId.
 * Volley reads them when it encodes the body of a POST or PUT.
 */
package app.ui.handlers;

import com.solrivex.devdou.activity.CreateAccount;

import java.util.HashMap;
import java.util.Map;

public class CreateAccountRequest extends com.android.volley.toolbox.StringRequest {
    public final CreateAccount account;
    public final String email;
    public final String password;
    public final String fname;
    public final String refer;

    public CreateAccountRequest(CreateAccount view,
                                int method, String url,
                                com.android.volley.Response.Listener<String> listener,
                                com.android.volley.Response.ErrorListener errorListener, String ename,
                                String pass,
                                String fullname, String referral) {
        super(method, url, listener, errorListener);
        account = view;
        email = ename;
        password = pass;
        fname = fullname;
        refer = referral;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("fname", fname);
        params.put("refer", refer);
        // deviceId is read from the activity each time getParams runs, so it must be set before
        // the request is sent, not just before it is built.
        params.put("aid", account.deviceId);
        return params;
    }
}
