/*
 * Click handler for the third quiz answer button. It ignores the clicked view and calls
 * selectButton(3) on the activity it was built with.
 */
package app.ui.games.handlers;

import android.view.View;

import com.solrivex.devdou.activity.games.MatchQuizActivity;

public final class MatchQuizOption3Listener implements View.OnClickListener {
    public final MatchQuizActivity activity;

    @Override
    public final void onClick(View view) {
        activity.selectButton(3);
    }

    public MatchQuizOption3Listener(MatchQuizActivity activity) {
        this.activity = activity;
    }
}
