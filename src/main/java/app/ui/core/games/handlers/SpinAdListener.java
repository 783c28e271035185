/*
 * Reloads the spin activity's ad after each hide or failed display.
 */
package app.ui.core.games.handlers;

import com.solrivex.devdou.activity.games.SpinActivity;

public final class SpinAdListener extends AdReloadListener {

    public SpinAdListener(SpinActivity activity) {
        super(activity.startAppAd);
    }
}
