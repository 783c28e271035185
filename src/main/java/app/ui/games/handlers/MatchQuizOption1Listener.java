/*
 * Click handler for the first quiz answer button. It ignores the clicked view and calls
 * selectButton(1) on the activity it was built with.
 */
package app.ui.games.handlers;

import android.view.View;

import com.solrivex.devdou.activity.games.MatchQuizActivity;

public final class MatchQuizOption1Listener implements View.OnClickListener {
    public final MatchQuizActivity activity;

    @Override
    public final void onClick(View view) {
        activity.selectButton(1);
    }

    public MatchQuizOption1Listener(MatchQuizActivity activity) {
        this.activity = activity;
    }
}
