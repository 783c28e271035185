package app.dialogs;

import android.view.View;

import b.b.a.j;

public final class DialogCloseListener implements View.OnClickListener {
    public final j dialog;

    public DialogCloseListener(j dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
                dialog.dismiss();
    }
}
