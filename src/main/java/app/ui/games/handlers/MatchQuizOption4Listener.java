/*
 * Click handler for the fourth quiz answer button. It ignores the clicked view and calls
 * selectButton(4) on the activity it was built with.
 */
package app.ui.games.handlers;

import android.view.View;

import com.solrivex.devdou.activity.games.MatchQuizActivity;

public final class MatchQuizOption4Listener implements View.OnClickListener {
    public final MatchQuizActivity activity;

    @Override
    public final void onClick(View view) {
        activity.selectButton(4);
    }

    public MatchQuizOption4Listener(MatchQuizActivity activity) {
        this.activity = activity;
    }
}
