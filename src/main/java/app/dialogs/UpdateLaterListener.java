/*
 * Click handler for the update popup's cancel button that dismisses that popup and lets the app
 * continue.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class UpdateLaterListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public  UpdateLaterListener(AppUpdateChecker.ResponseListener listener,AlertDialog dialog){
       this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
            dialog.dismiss();
    }
}
