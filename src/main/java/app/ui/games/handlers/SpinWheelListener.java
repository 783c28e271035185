package app.ui.games.handlers;

import com.solrivex.devdou.activity.games.SpinActivity;

import rubikstudio.library.LuckyWheelView;

/**
 * Implements LuckyWheelView.a_2 without overriding anything, so it only keeps the activity.
 */
public final class SpinWheelListener implements LuckyWheelView.a_2 {
    public final SpinActivity activity;

    public SpinWheelListener(SpinActivity activity) {
        this.activity = activity;
    }
}
