package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.solrivex.devdou.R;

public class LoadingDialog {
    public final Dialog dialog;

    public LoadingDialog(Context context){
        dialog = new Dialog(context);
        // Hide Title Bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.popup_loading);
    }
}
