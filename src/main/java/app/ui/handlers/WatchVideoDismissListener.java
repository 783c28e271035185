/*
 * Confirm handler for the video warning popup that closes the popup with its dismiss animation.
 */
package app.ui.handlers;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class WatchVideoDismissListener implements SweetAlertDialog.OnSweetClickListener {
   public WatchVideoDismissListener(WatchVideoResponse watchVideoResponse) {
   }

   @Override
   public void onClick(SweetAlertDialog alertDialog) {
      alertDialog.dismissWithAnimation();
   }
}
