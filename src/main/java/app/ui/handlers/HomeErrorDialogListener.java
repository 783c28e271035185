package app.ui.handlers;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.HomeActivity;
import common.util.text.helper.StringHelper;

/**
 * Shows the error in a dialog prefixed with "Error-". Unlike HomeFailureHandler, it leaves the
 * progress dialog as it is.
 */
public final class HomeErrorDialogListener implements c.a.b.q.a_2 {
    public final HomeActivity activity;

    @Override
    public final void a(c.a.b.u error) {
        new ErrorDialog(activity, true, false,
                StringHelper.concat("Error-", error));
    }

    public HomeErrorDialogListener(HomeActivity activity) {
        this.activity = activity;
    }
}
