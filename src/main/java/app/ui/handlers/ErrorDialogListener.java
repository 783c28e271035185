/*
 * Volley error callback for home-screen requests that shows an ErrorDialog reading Error- followed
 * by the error's string form; unlike HomeErrorListener, it dismisses no progress dialog.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;

import app.dialogs.ErrorDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrivex.devdou.activity.HomeActivity;

public class ErrorDialogListener implements Response.ErrorListener {
   public final HomeActivity activity;

   public ErrorDialogListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   @SuppressLint("SetTextI18n")
   public void onErrorResponse(VolleyError error) {
      new ErrorDialog(activity, true,false, "Error-" + error);
   }
}
