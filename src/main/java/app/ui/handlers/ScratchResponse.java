/*
 * Handles the server reply for starting the scratch game. When error is false, it opens the
 * scratch screen with bonus_cpc, target and token as int extras. Otherwise a cancelable warning
 * popup shows the server's message and closes through SweetDismissListener, and malformed JSON or
 * a missing key shows a toast.
 */
package app.ui.handlers;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.solrivex.devdou.activity.HomeActivity;
import com.solrivex.devdou.activity.games.ScratchActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScratchResponse implements Response.Listener<String> {
    public final HomeActivity activity;

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if(!obj.getBoolean("error")){
                // getInt also accepts numeric strings, but it throws for missing or non-numeric
                // values, which ends in the toast branch without opening the screen.
                activity.startActivity(new Intent(activity, ScratchActivity.class)
                        .putExtra("BONUS_CPC",obj.getInt("bonus_cpc"))
                        .putExtra("TARGET",obj.getInt("target"))
                        .putExtra("TOKEN",obj.getInt("token")));
            } else {
                SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText(" ");
                pDialog.setContentText(obj.getString("message"));
                pDialog.setCancelable(true);
                pDialog.setConfirmClickListener(new SweetDismissListener(this.activity));

                pDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Outside the try, so the home screen's progress dialog closes whichever branch ran.
        activity.dataHelper.progressDialog.dismiss();
    }

    public ScratchResponse(HomeActivity activity) {
        this.activity = activity;
    }
}
