/*
 * Volley error callback for account creation: it hides the screen's progress dialog and shows an
 * ErrorDialog with a generic message followed by the error's string form.
 */
package app.ui.handlers;

import app.dialogs.ErrorDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrivex.devdou.activity.CreateAccount;

public final class CreateAccountErrorListener implements Response.ErrorListener {
   public final CreateAccount activity;

   public CreateAccountErrorListener(CreateAccount activity) {
      this.activity = activity;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      // hide only makes the dialog invisible without dismissing it, so the same dialog can be
      // shown again.
      activity.progressDialog.hide();
      new ErrorDialog(activity, true,false,  "Something Went Wrong!" + error);
   }


}
