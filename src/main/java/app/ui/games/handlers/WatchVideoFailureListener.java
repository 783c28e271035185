/*
 * Volley failure callback for the video screen. It shows an ErrorDialog whose text is "Something
 * Went Wrong!" joined to the error's string form, and it touches no activity fields.
 */
package app.ui.games.handlers;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.games.WatchVideoActivity;

public class WatchVideoFailureListener implements com.android.volley.Response.ErrorListener {
    public final WatchVideoActivity activity;

    public WatchVideoFailureListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        new ErrorDialog(activity, true, false,
                "Something Went Wrong!" + error);
    }
}
