/*
 * Click handler for the daily checkup on the home screen. When a token is present, it builds a
 * full-screen, transparent reward popup that shows checkupPoint and shows the progress dialog. It
 * then sends a GET to the daily checkup endpoint with the session query string and the token. The
 * popup is not shown here: it is passed with the activity to HomeJsonResponse, which receives the
 * reply, while HomeErrorListener receives failures.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;
import com.android.volley.Request;
import com.solrivex.devdou.R;
import com.solrivex.devdou.activity.HomeActivity;

public final class DailyCheckupClickListener implements
        View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View v) {
        // Proceeds only once token is non-empty; otherwise the click does nothing.
        // HomeProfileResponseListener fills token from the profile, and it is
        // sent as hashs.
        if (!activity.token.isEmpty()) {
            Dialog rewardDialog = new Dialog(activity);
            // The layout must be set before the findViewById calls below; without it, the tkPop
            // and closePop lookups return null.
            rewardDialog.setContentView(R.layout.crate_popup);
            // MATCH_PARENT on both axes makes the popup fill the screen. The transparent
            // background set below lets the layout's own shapes show instead of the default dialog
            // frame.
            rewardDialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rewardDialog.getWindow()
                    .getAttributes().windowAnimations =
                    R.style.Animation_Dialog_Activity;
            rewardDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            TextView amountView = rewardDialog.findViewById(R.id.tkPop);
            // The amount shown is checkupPoint, which HomeProfileResponseListener fills from
            // "daily_ckp_point".
            amountView.setText(
                    new StringBuilder("You have win $")
                            .append(activity.checkupPoint)
                            .toString());
            // The close button gets a DismissRewardClickListener that holds this dialog.
            // setCancelable(false) stops back-press and outside taps from closing it.
            rewardDialog.findViewById(R.id.closePop)
                    .setOnClickListener(
                            new DismissRewardClickListener(activity,
                                    rewardDialog));
            rewardDialog.setCancelable(false);
            // The progress dialog is shown before the request is queued, so it is already visible
            // while the reply is pending.
            activity.dataHelper.progressDialog.show();
            // hashs is appended as is after the session query string, giving a URL ending like
            // "...&hashs=<token>".
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                    new StringBuilder("https://rewards.example/api/v1/daily_checkup.php")
                            .append(
                                    SessionManager
                                            .getInstance(activity
                                                    .getApplicationContext())
                                            .getQueryString())
                            .append("&hashs=")
                            .append(activity.token).toString(),
                    new HomeJsonResponse(activity,
                            rewardDialog),
                    new HomeErrorListener(activity));
            // The queue is fetched with the application context, while the dialog itself was built
            // with the activity.
            NetworkQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        }
    }

    public DailyCheckupClickListener(HomeActivity activity) {
        this.activity = activity;
    }
}
