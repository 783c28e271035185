/*
 * Builds a title-less, non-cancelable dialog showing popup_loading but does not show it; callers
 * show and dismiss progressDialog themselves.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.solrivex.devdou.R;

public class LoadingDialog {
    public final Dialog progressDialog;

    public LoadingDialog(Context context){
        progressDialog = new Dialog(context);
        // Hide Title Bar
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.popup_loading);
    }
}
