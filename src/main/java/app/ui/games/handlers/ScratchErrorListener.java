package app.ui.games.handlers;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.games.ScratchActivity;
import common.util.text.helper.StringHelper;

public final class ScratchErrorListener implements c.a.b.q.a_2 {
    public final ScratchActivity activity;

    @Override
    public final void a(c.a.b.u error) {
        // Only shows the error; instantPending and token stay as they were.
        new ErrorDialog(activity, true, false,
                StringHelper.concat("Something Went Wrong!", error));
    }

    public ScratchErrorListener(ScratchActivity activity) {
        this.activity = activity;
    }
}
