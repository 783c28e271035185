/*
 * Confirm handler for the match-quiz warning popup that closes the popup with its dismiss
 * animation.
 */
package app.ui.handlers;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class MatchQuizDismissListener implements SweetAlertDialog.OnSweetClickListener {
   public MatchQuizDismissListener(MatchQuizResponse matchQuizResponse) {
   }

   @Override
   public void onClick(SweetAlertDialog alertDialog) {
      alertDialog.dismissWithAnimation();
   }
}
