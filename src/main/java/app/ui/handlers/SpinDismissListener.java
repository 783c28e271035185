/*
 * Confirm handler for the spin warning popup that closes the popup with its dismiss animation.
 */
package app.ui.handlers;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class SpinDismissListener implements SweetAlertDialog.OnSweetClickListener {
   public SpinDismissListener(SpinResponse spinResponse) {
   }

   @Override
   public void onClick(SweetAlertDialog alertDialog) {
      alertDialog.dismissWithAnimation();
   }
}
