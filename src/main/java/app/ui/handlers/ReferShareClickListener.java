package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.solrivex.devdou.activity.ReferActivity;

public final class ReferShareClickListener implements
        View.OnClickListener {
    public final ReferActivity activity;

    @Override
    public final void onClick(View view) {
        // ACTION_SEND with text/plain lets any app that accepts shared text receive it. The
        // chooser asks the user to pick an app every time.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // The code in the message is activity.referCode. The store link uses the running package
        // name, so it always points at the installed app's own listing.
        String body = new StringBuilder("Share with your friends and family to money and gift" +
                        " card.\n\nMy Referrer Code - ")
                .append(activity.referCode)
                .append("\n\nDownload Link - ")
                .append("\n")
                .append("https://play.google.com/store/apps/details?id=")
                .append(activity.getPackageName()).toString();

        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(
                Intent.createChooser(sendIntent, "Share via"));
    }

    public ReferShareClickListener(ReferActivity activity) {
        this.activity = activity;
    }
}
