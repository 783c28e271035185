/*
 * SweetAlert confirm handler that starts the dialog's dismiss animation and then terminates the
 * process with exit status 0.
 */
package app.dialogs;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ExitSweetClickListener implements SweetAlertDialog.OnSweetClickListener {

    public ExitSweetClickListener(AppStatusChecker.ResponseListener listener){

    }
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        System.exit(0);
    }
}
