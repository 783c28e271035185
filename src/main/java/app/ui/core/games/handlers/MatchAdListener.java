package app.ui.core.games.handlers;

import com.solrivex.devdou.activity.games.MatchQuizActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * Loads the next ad once this one is gone or could not be shown.
 */
public final class MatchAdListener implements AdDisplayListener {
    public final MatchQuizActivity activity;

    public MatchAdListener(MatchQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(Ad ad) {
        activity.startAppAd.loadAd();
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        activity.startAppAd.loadAd();
    }
}
