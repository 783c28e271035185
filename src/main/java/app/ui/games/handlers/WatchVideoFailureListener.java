package app.ui.games.handlers;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.games.WatchVideoActivity;
import common.util.text.helper.StringHelper;

public class WatchVideoFailureListener implements c.a.b.q.a_2 {
    public final WatchVideoActivity activity;

    public WatchVideoFailureListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        // Only shows the error; no pending flag or token on the activity is changed.
        new ErrorDialog(activity, true, false,
                StringHelper.concat("Something Went Wrong!",
                        error));
    }
}
