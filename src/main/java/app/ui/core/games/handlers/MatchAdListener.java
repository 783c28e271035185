/*
 * Reloads the match quiz activity's ad after each hide or failed display.
 */
package app.ui.core.games.handlers;

import com.solrivex.devdou.activity.games.MatchQuizActivity;

public final class MatchAdListener extends AdReloadListener {

    public MatchAdListener(MatchQuizActivity activity) {
        super(activity.startAppAd);
    }
}
