/*
 * Handles a JSON reply on the home screen. When error is false, it reloads the user data and shows
 * the dialog passed in; otherwise it shows the server's message in an error popup. Malformed JSON
 * is reported by a toast and a debug log.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import app.ui.DialogHelper;

import com.android.volley.Response;
import com.solrivex.devdou.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeJsonResponse implements Response.Listener<String> {
    public final HomeActivity activity;
    public final Dialog dialog;

    public HomeJsonResponse(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if(!obj.getBoolean("error")){
                activity.loadUserData();
                dialog.show();
            } else {
                DialogHelper.showErrorDialog(activity,obj.getString("message"),true, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.d("VollyError", e.getMessage());
        }
        // Outside the try, so the progress dialog closes on success, on a server error and on a
        // parse failure alike.
        activity.dataHelper.progressDialog.dismiss();
    }
}
