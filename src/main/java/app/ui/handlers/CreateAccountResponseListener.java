/*
 * Handles the server reply to account creation. On "error" false it shows a success alert with the
 * server message, and its confirm button goes to LoginRedirectListener. On true it shows an error
 * alert with the message. Both alerts use a single space as the title.
 */
package app.ui.handlers;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solrivex.devdou.activity.CreateAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAccountResponseListener
        implements com.android.volley.Response.Listener<String> {
    public final CreateAccount activity;

    public CreateAccountResponseListener(CreateAccount view) {
        activity = view;
    }

    @Override
    public void onResponse(String response) {
        // The progress dialog is dismissed before parsing, so it closes even when the reply is not
        // valid JSON.
        activity.progressDialog.dismiss();
        try {
            JSONObject jsonObject =
                    new JSONObject(response);
            if (!jsonObject.getBoolean("error")) {
                new SweetAlertDialog(activity,
                        SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(" ")
                        .setContentText(jsonObject.getString("message"))
                        .setConfirmClickListener(
                                new LoginRedirectListener(
                                        activity))
                        .show();
            } else {
                new SweetAlertDialog(activity,
                        SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(" ")
                        .setContentText(jsonObject.getString("message"))
                        .show();
            }
        } catch (JSONException e) {
            // Bad JSON or a missing key leaves the user with no alert, only the closed progress
            // dialog.
            e.printStackTrace();
        }
    }
}
