/*
 * Displays an error popup inflated from popup_custom_alert_error, with the message in its body and
 * an OK button; constructing the object is enough to show it. The backpress flag decides whether
 * OK finishes the hosting activity or only dismisses the popup. Each construction also logs the
 * context and message.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solrivex.devdou.R;

public class ErrorDialog extends AlertDialog {

        public ErrorDialog(Context context, boolean cancelable, boolean backpress, String message) {
            // The popup on screen is a separate dialog created by the builder. This instance is
            // never shown and only supplies its layout inflater.
            super(context, 0);
            Builder builder = new Builder(context);
            builder.setCancelable(cancelable);
            LayoutInflater inflater = getLayoutInflater();
            View convertView = inflater.inflate(R.layout.popup_custom_alert_error, null);

            builder.setView(convertView);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            TextView txtBody = convertView.findViewById(R.id.txtBody);
            Button ok = convertView.findViewById(R.id.ok);

            txtBody.setText(message);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When backpress is true, the context must be an Activity. AppUpdateChecker
                    // passes false, so its OK button only dismisses the popup.
                    if(backpress) {
                        ((Activity) context).finish();
                    }else{
                        dialog.dismiss();
                    }
                }
            });
            Log.d("ErrorAndroidMan","Context"+ context +":::Msg"+message);
        }
    }
