/*
 * Takes the user from the VPN warning to a store search for VPN apps, trying the market link first
 * and the web search second.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The VPN warning's "Download" button: opens the store's VPN apps.
 */
public final class DownloadClickListener implements SweetAlertDialog.OnSweetClickListener {
    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final DownloadClickListener listener = new DownloadClickListener();

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // The context is read before dismissing the dialog so that both launches below can use it.
        Context context = dialog.getContext();
        dialog.dismiss();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=vpn")));
        } catch (ActivityNotFoundException e) {
            // Used when no installed app handles the market scheme.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=vpn")));
        }
    }
}
