/*
 * Click listener that dismisses the AlertDialog it was constructed with, for buttons placed inside
 * a custom dialog layout.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
                dialog.dismiss();
    }
}
