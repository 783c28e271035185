/*
 * Builds a GET for the account status, with the session query string appended, and queues it on
 * the shared queue. ResponseListener then parses the reply and acts only on a blocked account. No
 * error listener is given. A JSON failure is only printed.
 */
package app.dialogs;

import android.content.Context;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStatusChecker {
    // Handles the account status response: a blocked account gets a dialog whose confirm exits
    static class ResponseListener implements Response.Listener<String> {
        final Context activity;

        ResponseListener(Context activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject m = new JSONObject(response);
                // A reply that lacks error or status throws JSONException and lands in the catch
                // below, so it shows nothing; an error reply skips the dialog too.
                if (!m.getBoolean("error") && m.getString("status").equals("blocked")) {
                    SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(" ")
                            .setContentText(m.getString("message"))
                            .setConfirmClickListener(new ExitSweetClickListener(this));
                    // Because the dialog can't be cancelled, the confirm button is the only way to
                    // close it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public AppStatusChecker(Context context) {
        StringRequest request = new StringRequest(Request.Method.GET, "https://api.example/app/v1/user_status.php" + SessionManager.getInstance(context).getQueryString(),
                new ResponseListener(context), null);
        NetworkQueue.getInstance(context).addToRequestQueue(request);
    }
}
