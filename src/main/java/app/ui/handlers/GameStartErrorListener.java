/*
 * Failure callback for the game-start requests launched from the home screen. It dismisses the
 * home progress dialog first, then opens an ErrorDialog whose text is "Error-" followed by the
 * error's string form.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.HomeActivity;

public class GameStartErrorListener
        implements com.android.volley.Response.ErrorListener {
    public final HomeActivity activity;

    public GameStartErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.dataHelper.progressDialog.dismiss();
        new ErrorDialog(activity, true, false,
                "Error-" + error);
    }
}
