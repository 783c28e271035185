package app.ui.core.games.handlers;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * Loads the next ad once this one is gone or could not be shown.
 */
public class AdReloadListener implements AdDisplayListener {
    public final StartAppAd startAppAd;

    public AdReloadListener(StartAppAd startAppAd) {
        this.startAppAd = startAppAd;
    }

    @Override
    public void adHidden(Ad ad) {
        startAppAd.loadAd();
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        startAppAd.loadAd();
    }
}
