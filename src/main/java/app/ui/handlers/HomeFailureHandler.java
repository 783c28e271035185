package app.ui.handlers;

import app.dialogs.ErrorDialog;
import com.solrivex.devdou.activity.HomeActivity;
import common.util.text.helper.StringHelper;

public final class HomeFailureHandler implements c.a.b.q.a_2 {
    public final HomeActivity activity;

    @Override
    public final void a(c.a.b.u error) {
        // Dismisses the progress dialog first so a failed request does not leave it showing behind
        // the error.
        activity.dataHelper.progressDialog.dismiss();
        new ErrorDialog(activity, true, false,
                StringHelper.concat("Something Went Wrong!", error));
    }

    public HomeFailureHandler(HomeActivity activity) {
        this.activity = activity;
    }
}
