/*
 * Home screen failure callback. It first dismisses the shared progress dialog, then opens an
 * ErrorDialog whose text is "Something Went Wrong!" joined directly to the error's string form.
 */
package app.ui.handlers;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.HomeActivity;

public final class HomeFailureHandler implements com.android.volley.Response.ErrorListener {
    public final HomeActivity activity;

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        activity.dataHelper.progressDialog.dismiss();
        new ErrorDialog(activity, true, false,
                "Something Went Wrong!" + error);
    }

    public HomeFailureHandler(HomeActivity activity) {
        this.activity = activity;
    }
}
