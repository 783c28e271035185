/*
 * On click, records a "rating" flag in the "loginShared1" preferences, then opens the app's store
 * page. It tries a market: URI first and falls back to the web store URL when no app handles that
 * scheme.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.ui.DialogHelper;
import app.core.ui.util.SessionManager;

public final class RateAppListener implements View.OnClickListener {
    public final Context context;

    public RateAppListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // SET RATING SHOWN
        SessionManager.getInstance(context);
        // SessionManager.getInstance is called before SessionManager.context is read. apply()
        // writes the flag in the background without blocking the click.
        SharedPreferences.Editor editor = SessionManager.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("rating", true);
        editor.apply();
        // ACTIVATE RATING ACTIVITY
        DialogHelper.getInstance(context);
        try {
            DialogHelper.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + DialogHelper.context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            DialogHelper.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + DialogHelper.context.getPackageName())));
        }
    }
}
