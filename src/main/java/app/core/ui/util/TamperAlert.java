package app.core.ui.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shown instead of the app when it runs from a cloned or repackaged install.
 */
public class TamperAlert {

    public TamperAlert(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Unsupported install")
                .setMessage("This copy of the app can't run. Please install it from the store.")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> activity.finish())
                .show();
    }
}
