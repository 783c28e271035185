/*
 * Home screen failure callback that opens an ErrorDialog reading "Error-" plus the error's string
 * form. Unlike GameStartErrorListener, it leaves the progress dialog untouched.
 */
package app.ui.handlers;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.HomeActivity;

public final class HomeErrorDialogListener implements com.android.volley.Response.ErrorListener {
    public final HomeActivity activity;

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        new ErrorDialog(activity, true, false,
                "Error-" + error);
    }

    public HomeErrorDialogListener(HomeActivity activity) {
        this.activity = activity;
    }
}
