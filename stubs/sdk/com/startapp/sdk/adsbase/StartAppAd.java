// Stand-in for the StartApp ads SDK (not served here): a loaded ad is shown once, as an AlertDialog.
package com.startapp.sdk.adsbase;

import android.app.AlertDialog;
import android.content.Context;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import java.util.function.Consumer;

/**
 * Unlike the StartApp SDK, loadAd fills at once without network, so showAd fails only when nothing
 * was loaded since the last show.
 */
public class StartAppAd {
    private final Context context;
    private Ad loaded;

    public StartAppAd(Context context) { this.context = context; }
    public static void disableSplash() { }
    public void loadAd() { loaded = new Ad(); }

    public boolean showAd(AdDisplayListener listener) {
        Ad ad = loaded != null ? loaded : new Ad();
        if (loaded == null) {
            call(listener, l -> l.adNotDisplayed(ad));
            return false;
        }
        loaded = null;
        new AlertDialog.Builder(context).setTitle("Ad").setMessage("Sponsored ad")
                .setPositiveButton("Open", (d, w) -> call(listener, l -> l.adClicked(ad)))
                .setNegativeButton("Close", null)
                .setOnDismissListener(d -> call(listener, l -> l.adHidden(ad))).show();
        call(listener, l -> l.adDisplayed(ad));
        return true;
    }

    private static void call(AdDisplayListener listener, Consumer<AdDisplayListener> callback) {
        if (listener != null) callback.accept(listener);
    }
}
