/*
 * Wires up the shared header of the activity behind the given context. The back image finishes
 * that activity, and the title text view shows the passed title.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivex.devdou.R;

public class ActivityHeader {

    /**
     * The context must be an Activity whose current layout contains goBack and titleTv, because
     * both views are looked up there.
     */
    public ActivityHeader(Context context, String title) {
        ImageView goBack = ((Activity) context).findViewById(R.id.goBack);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });

        TextView titleTv = ((Activity)context).findViewById(R.id.titleTv);
        titleTv.setText(title);
    }
}
