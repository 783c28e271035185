package app.ui.games.handlers;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.games.ScratchActivity;

public final class ScratchFailureHandler implements com.android.volley.Response.ErrorListener {
    public final ScratchActivity activity;

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // Shows the error; instantPending and token stay as they were. Scratching on offers the
        // bonus claim again.
        activity.resultShown = false;
        new ErrorDialog(activity, true, false,
                "Something Went Wrong!" + error);
    }

    public ScratchFailureHandler(ScratchActivity activity) {
        this.activity = activity;
    }
}
