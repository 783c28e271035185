/*
 * Volley error callback on the home screen: it dismisses the progress dialog held by the
 * activity's dataHelper, then shows a long toast with a fixed prefix and the error's string form.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrivex.devdou.activity.HomeActivity;

public class HomeErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dataHelper.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Bonus-Invalid- Error" + error, Toast.LENGTH_LONG).show();
    }
}
