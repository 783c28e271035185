/*
 * Callback for the VPN check on the spin path. On a true result it shows the home screen's
 * progress dialog and queues a GET to the spin start endpoint with the session query string,
 * answered by SpinResponse or GameStartErrorListener. A false result sends nothing.
 */
package app.ui.handlers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.solrivex.devdou.activity.HomeActivity;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;
import app.core.ui.util.VpnCallback;

public final class SpinAdCallback implements VpnCallback {
   public final HomeActivity activity;

   @Override
   public final void onResult(boolean res) {
      if (res) {
          activity.dataHelper.progressDialog.show();
          StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET,
                  "https://api.example/v1/spin_start.php" + SessionManager.getInstance(activity).getQueryString(),
                  new SpinResponse(activity),
                  new GameStartErrorListener(activity));
          NetworkQueue.getInstance(activity).addToRequestQueue(jsonObjectRequest);
      }
   }

   public SpinAdCallback(HomeActivity activity) {
      this.activity = activity;
   }
}
