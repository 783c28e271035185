/*
 * Handles the login server's JSON reply after dismissing the progress dialog. When error is false,
 * the id, email, hash and login flag are stored in the loginShared1 preferences and the home
 * screen opens. Otherwise the server's message is shown, and malformed JSON gets an ErrorDialog.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.solrivex.devdou.LoginActivity;
import com.solrivex.devdou.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.ui.util.SessionManager;
import app.dialogs.ErrorDialog;

public class LoginResponseListener implements Response.Listener<String> {
    public final LoginActivity activity;

    public LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        try {
            JSONObject obj = new JSONObject(response);
            if(!obj.getBoolean("error")){
                SessionManager.getInstance(activity.getApplicationContext());
                // Each getter throws JSONException when its key is missing or has the wrong type;
                // that jumps to the catch before the editor is created, so nothing is stored.
                int id = obj.getInt("id");
                String email = obj.getString("email");
                String hash = obj.getString("hash");
                boolean login = obj.getBoolean("login");
                // Store the login session
                SharedPreferences.Editor editor = SessionManager.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit();
                editor.putInt("userid", id);
                // The email is saved under the key mobile, and readers of these preferences must
                // use that key.
                editor.putString("mobile", email);
                editor.putString("userhash", hash);
                editor.putBoolean("LOGIN", login);
                // apply writes to disk asynchronously, but later in-memory reads see the values at
                // once.
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
                // finishAffinity closes the login screen and the activities below it in this task,
                // so back does not return to login.
                activity.finishAffinity();
            } else{
                new SweetAlertDialog(activity,SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(" ")
                        .setContentText(obj.getString("message"))
                        .show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            new ErrorDialog(activity, true, false, "Something Went Wrong!" + e);
        }
    }
}
