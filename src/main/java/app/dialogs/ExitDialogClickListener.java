/*
 * Dialog button handler that terminates the whole process with exit status 0; AppUpdateChecker
 * attaches it to the maintenance dialog's CLOSE button.
 */
package app.dialogs;

import android.content.DialogInterface;

public class ExitDialogClickListener implements DialogInterface.OnClickListener{

    public ExitDialogClickListener(AppUpdateChecker.ResponseListener listener){

    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        System.exit(0);
    }
}
