package app.ui.games.handlers;

import com.solrivex.devdou.activity.games.SpinActivity;

import rubikstudio.library.LuckyWheelView;

/**
 * Shows the prize the wheel stopped on; the dialog's title adds the "$" the prize text starts with.
 */
public final class SpinWheelListener implements LuckyWheelView.LuckyRoundItemSelectedListener {
    public final SpinActivity activity;

    public SpinWheelListener(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.showResultDialog(activity.prizes.get(index).text.substring(1), 1);
    }
}
