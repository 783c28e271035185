/*
 * Volley failure callback for a scratch screen request. It opens an ErrorDialog on the scratch
 * activity whose text is "Something Went Wrong!" joined directly to the error's string form, with
 * no separator.
 */
package app.ui.games.handlers;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.games.ScratchActivity;

public final class ScratchErrorListener implements com.android.volley.Response.ErrorListener {
    public final ScratchActivity activity;

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        new ErrorDialog(activity, true, false,
                "Something Went Wrong!" + error);
    }

    public ScratchErrorListener(ScratchActivity activity) {
        this.activity = activity;
    }
}
