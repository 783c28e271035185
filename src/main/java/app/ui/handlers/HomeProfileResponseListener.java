package app.ui.handlers;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.solrivex.devdou.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeProfileResponseListener
        implements com.android.volley.Response.Listener<String> {
    public final HomeActivity activity;

    public HomeProfileResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject =
                    new JSONObject(response);
            if (!jsonObject.getBoolean("error")) {
                // Expects "datas" to be a non-empty array. Only its first object is read.
                JSONObject profileObject =
                        jsonObject
                                .getJSONArray("datas")
                                .getJSONObject(0);
                activity.balanceView
                        .setText(
                                "$ " +
                                        profileObject
                                                .getString("point"));
                // userPoints holds the integer refer_code and is shown as the Refer ID. A
                // non-numeric value throws here and skips every field after it.
                activity.userPoints =
                        profileObject
                                .getInt("refer_code");
                activity.userName =
                        profileObject
                                .getString("join_bonus");
                activity.nameView
                        .setText(
                                profileObject
                                        .getString("fname"));
                activity.pointsView
                        .setText("Refer ID: " +
                                activity.userPoints);
                // sessionToken, referralCode and userEmail take "notice", "token" and
                // "daily_ckp_point". DailyCheckupClickListener later reads referralCode and
                // userEmail.
                activity.sessionToken =
                        profileObject
                                .getString("notice");
                activity.referralCode =
                        profileObject
                                .getString("token");
                activity.userEmail =
                        profileObject
                                .getString("daily_ckp_point");
            } else {
                Toast.makeText(activity,
                        jsonObject
                                .getString("message"),
                        Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after a success reply, an error reply or a parse failure, so the progress dialog
        // closes in all three cases.
        activity.dataHelper.progressDialog.dismiss();
    }
}
