package app.ui.handlers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.solrivex.devdou.activity.HomeActivity;

import app.net.NetworkQueue;
import app.net.SessionManager;
import app.net.VpnCallback;

public final class SpinAdCallback implements VpnCallback {
   public final HomeActivity activity;

   @Override
   public final void onResult(boolean res) {
      if (res) {
          activity.dataHelper.progressDialog.show();
          StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET,
                  "https://api.example/v1/spin_start.php" + SessionManager.getInstance(activity).getToken(),
                  new SpinResponse(activity),
                  new SpinErrorListener(activity));
          NetworkQueue.getInstance(activity).add(jsonObjectRequest);
      }
   }

   public SpinAdCallback(HomeActivity activity) {
      this.activity = activity;
   }
}
