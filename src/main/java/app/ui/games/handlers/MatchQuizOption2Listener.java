/*
 * Click handler for the second quiz answer button. It ignores the clicked view and calls
 * selectButton(2) on the activity it was built with.
 */
package app.ui.games.handlers;

import android.view.View;

import com.solrivex.devdou.activity.games.MatchQuizActivity;

public final class MatchQuizOption2Listener implements View.OnClickListener {
    public final MatchQuizActivity activity;

    @Override
    public final void onClick(View view) {
        activity.selectButton(2);
    }

    public MatchQuizOption2Listener(MatchQuizActivity activity) {
        this.activity = activity;
    }
}
