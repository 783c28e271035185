/*
 * Click handler that dismisses the AlertDialog given at construction; ShowInfoClickListener uses
 * it for a close button inside a custom dialog view.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public DismissClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();

   }


}
