package app.ui.games.handlers;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.games.SpinActivity;
import common.util.text.helper.StringHelper;

public final class SpinFailureListener implements c.a.b.q.a_2 {
    public final SpinActivity activity;

    @Override
    public final void a(c.a.b.u error) {
        // Only shows the error; instantPending and token stay as they were.
        new ErrorDialog(activity, true, false,
                StringHelper.concat("Something Went Wrong!", error));
    }

    public SpinFailureListener(SpinActivity activity) {
        this.activity = activity;
    }
}
