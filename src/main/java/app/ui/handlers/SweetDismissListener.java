/*
 * Confirm handler that closes the SweetAlertDialog it was clicked on, using the dismissal
 * animation. The HomeActivity passed to the constructor is not kept.
 */
package app.ui.handlers;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solrivex.devdou.activity.HomeActivity;

public class SweetDismissListener
        implements SweetAlertDialog.OnSweetClickListener {
    public SweetDismissListener(HomeActivity activity) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
