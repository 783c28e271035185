/*
 * Copy button handler on the refer screen. It puts the activity's referCode on the system
 * clipboard as plain text and confirms with a short toast. The value is converted with
 * String.valueOf, so a numeric code such as 1042 is copied as the text "1042".
 */
package app.ui.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.solrivex.devdou.activity.ReferActivity;

public final class ReferCopyClickListener implements
        View.OnClickListener {
    public final ReferActivity activity;

    @Override
    public final void onClick(View view) {
        // The clipboard service is looked up on each click instead of being stored in a field.
        ClipboardManager clipboard =
                (ClipboardManager) activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies referCode as plain text under the clip label "linker_link". The toast repeats
        // the same value.
        ClipData clip = ClipData.newPlainText("linker_link",
                String.valueOf(activity.referCode));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity,
                "Code Copied " + activity.referCode,
                Toast.LENGTH_SHORT).show();
    }

    public ReferCopyClickListener(ReferActivity activity) {
        this.activity = activity;
    }

}
