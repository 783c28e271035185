/*
 * Fills the home screen from the profile reply. On "error" false it reads the first object of the
 * "datas" array and writes its fields into the activity: balance text, refer code, join bonus,
 * name, refer-ID label, notice, token and checkup points. On true it shows the server message in a
 * long toast.
 */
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
                // Only index 0 is read. An empty "datas" array throws JSONException, so no field
                // is set.
                JSONObject profileObject =
                        jsonObject
                                .getJSONArray("datas")
                                .getJSONObject(0);
                // The balance shows as "$ " followed by the raw point string; for example, "12.5"
                // displays as "$ 12.5".
                activity.balanceView
                        .setText(
                                "$ " +
                                        profileObject
                                                .getString("point"));
                // refer_code is shown as the Refer ID. A
                // non-numeric value throws here and skips every field after it.
                activity.referCode =
                        profileObject
                                .getInt("refer_code");
                activity.joinBonus =
                        profileObject
                                .getString("join_bonus");
                activity.nameView
                        .setText(
                                profileObject
                                        .getString("fname"));
                // This uses the referCode assigned just above; for example, 1042 displays as
                // "Refer ID: 1042".
                activity.pointsView
                        .setText("Refer ID: " +
                                activity.referCode);
                activity.notice =
                        profileObject
                                .getString("notice");
                // If parsing stops before this line, token keeps its earlier value, which
                // DailyCheckupClickListener checks before it does anything.
                activity.token =
                        profileObject
                                .getString("token");
                activity.checkupPoint =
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
        // This runs after the try block on every path, including a parse failure, so the progress
        // dialog always closes.
        activity.dataHelper.progressDialog.dismiss();
    }
}
