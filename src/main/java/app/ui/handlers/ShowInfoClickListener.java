/*
 * Click handler that shows the home screen's notice in a cancelable dialog built from the
 * message_box layout. HTML in the notice is rendered as styled text, and the close button is wired
 * to DismissClickListener.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solrivex.devdou.R;
import com.solrivex.devdou.activity.HomeActivity;

import app.ui.DismissClickListener;

public final class ShowInfoClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View it) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.message_box, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        // The transparent window background lets the layout's own shape show in place of the
        // default dialog frame; getWindow has a window here because create has already built the
        // dialog.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        TextView message = dialogView.findViewById(R.id.message_content);
        message.setText(Html.fromHtml(activity.notice));
        dialogView.findViewById(R.id.btn_close).setOnClickListener(new DismissClickListener(alertDialog));
    }

    public ShowInfoClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
