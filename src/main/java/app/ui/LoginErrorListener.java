/*
 * Volley error callback for the login request: it dismisses the login screen's progress dialog,
 * then shows an ErrorDialog whose text is a generic message followed by the VolleyError's string
 * form.
 */
package app.ui;

import app.dialogs.ErrorDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrivex.devdou.LoginActivity;

public class LoginErrorListener implements Response.ErrorListener {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + error);

    }
}
