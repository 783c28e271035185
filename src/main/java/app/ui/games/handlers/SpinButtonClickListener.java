/*
 * Spin button handler. Once spinsDone reaches target, it shows the result dialog with bonusCpc in
 * mode 2 instead of spinning. Otherwise it turns the wheel's pie view to a random slice and
 * disables the spin button while the wheel turns.
 */
package app.ui.games.handlers;

import android.view.View;

import com.solrivex.devdou.activity.games.SpinActivity;

import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.PielView;

public final class SpinButtonClickListener implements View.OnClickListener {
    public final SpinActivity activity;

    @Override
    public final void onClick(View view) {
        // The test is >=, so overshooting still takes the bonus path. For example, spinsDone 6
        // with target 5 goes to the result dialog.
        if (activity.spinsDone >= activity.target) {
            activity.showResultDialog(String.valueOf(activity.bonusCpc), 2);
        } else {
            LuckyWheelView wheelView = activity.wheelView;
            Random random = new Random();
            PielView pielView = wheelView.pielView;
            // The index is drawn from 0 to size minus 1. The second argument is nextInt() * 3 % 2,
            // which Java's signed remainder makes -1, 0 or 1.
            pielView.rotateTo(random.nextInt(pielView.getLuckyItemListSize()),
                    new Random().nextInt() * 3 % 2, true);
            activity.spinButton.setEnabled(false);
        }
    }

    public SpinButtonClickListener(SpinActivity activity) {
        this.activity = activity;
    }
}
