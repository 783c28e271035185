package app.dialogs;

import android.view.View;

import b.b.a.j;

public class UpdateLaterListener implements View.OnClickListener {
    public final j dialog;

    public  UpdateLaterListener(AppUpdateChecker.UpdateActivityRef listener,j dialog){
       this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
            dialog.dismiss();
    }
}
