/*
 * Handles the reply to a video start request. When error is false, it opens the video screen with
 * the server's token as TOKEN and the type given at construction as V_TYPE. Otherwise a cancelable
 * warning popup shows the server's message, and malformed JSON or a missing key shows a toast.
 */
package app.ui.handlers;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.solrivex.devdou.activity.HomeActivity;
import com.solrivex.devdou.activity.games.WatchVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchVideoResponse implements Response.Listener<String> {
   public final HomeActivity activity;
   /**
    * Passed through unchanged as the V_TYPE extra; ShowAdListener supplies the value video.
    */
   public final String videoType;

   public WatchVideoResponse(HomeActivity activity, String videoType) {
      this.activity = activity;
      this.videoType = videoType;
   }

   @Override
   public void onResponse(String response) {
      try {
         JSONObject obj = new JSONObject(response);
         if(!obj.getBoolean("error")){
            activity.startActivity(new Intent(activity, WatchVideoActivity.class)
                    .putExtra("TOKEN",obj.getInt("token"))
                    .putExtra("V_TYPE",videoType));
         } else {
            SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(" ");
            pDialog.setContentText(obj.getString("message"));
            pDialog.setCancelable(true);
            pDialog.setConfirmClickListener(new WatchVideoDismissListener(this));
            pDialog.show();
         }
      } catch (JSONException e) {
         e.printStackTrace();
         Toast.makeText(activity, "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
      }
      // Outside the try, so the progress dialog shown by ShowAdListener closes on every outcome
      // handled here.
      activity.dataHelper.progressDialog.dismiss();
   }
}
