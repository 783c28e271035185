/*
 * Click handler that opens the payment history screen from the home screen; home stays beneath it
 * on the back stack because it is not finished.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.solrivex.devdou.activity.HomeActivity;
import com.solrivex.devdou.activity.PaymentHistory;

public final class PaymentHistoryClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PaymentHistory.class));

    }

    public PaymentHistoryClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
