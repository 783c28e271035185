/*
 * Decides from VPN state whether the app may continue, and reports the answer through
 * VpnCallback.onResult. With vpnCheck true, a connected VPN is required and its exit country is
 * looked up via ip-api.com. With vpnCheck false, a connected VPN is refused with a warning dialog.
 * Rejections come with a VPN warning, and the callback fires either inside the constructor or
 * later from a Volley callback.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.ui.DialogHelper;
import app.core.ui.util.NetworkQueue;
import app.core.ui.util.VpnCallback;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class VpnChecker {

    public VpnCallback callback;
    /**
     * Allowed exit countries, compared exactly with ip-api's countryCode. For example, "GB" passes
     * while "DE" or "gb" fails.
     */
    public final String[] countryCodes = {"US", "GB", "CA"};

    public VpnChecker(Context context, boolean vpnCheck, VpnCallback callback) {
        this.callback = callback;

        boolean vpnCon = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no VPN network exists, leaving vpnCon false.
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        if (networkInfo != null) {
            vpnCon = networkInfo.isConnectedOrConnecting();
        }

        // The four branches cover every combination of vpnCheck and vpnCon. Only this one waits
        // for a network reply before calling back.
        if (vpnCheck && vpnCon) {
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, "http://ip-api.com/json/", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject m = new JSONObject(response);
                        if (m.getString("status").equals("success")) {
                            // Trace: a countryCode of "CA" is in the list, so the result is true.
                            // "FR" is not, so the warning is shown and the result is false.
                            if (!Arrays.asList(countryCodes).contains(m.getString("countryCode"))) {
                                DialogHelper.getInstance(context).showVpnWarning();
                                VpnChecker.this.callback.onResult(false);
                            } else {
                                VpnChecker.this.callback.onResult(true);
                            }
                        } else {
                            // The lookup could not place the address: no US, GB or CA country.
                            DialogHelper.getInstance(context).showVpnWarning();
                            VpnChecker.this.callback.onResult(false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        DialogHelper.getInstance(context).showVpnWarning();
                        VpnChecker.this.callback.onResult(false);
                    }
                }
            }, (VolleyError error) -> {
                // A failed lookup counts as allowed: the caller gets true and a welcome toast
                // appears.
                this.callback.onResult(true);
                Toast.makeText(context, "Welcome To " + "App", Toast.LENGTH_SHORT).show();
            });

            // Add the request to the RequestQueue.
            NetworkQueue.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } else if (vpnCheck && !vpnCon) {
            // VPN mode with no VPN is rejected immediately, without any request.
            callback.onResult(false);
            DialogHelper.getInstance(context).showVpnWarning();
        } else if (!vpnCheck && vpnCon) {
            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(" ");
            pDialog.setContentText("Please Disconnect your VPN.");
            pDialog.setCancelable(false);
            // Confirm only closes the dialog. The callback has already received false by then,
            // whether or not the user taps.
            pDialog.setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
            pDialog.show();
            callback.onResult(false);
        } else if (!vpnCheck) {
            callback.onResult(true);
        }
    }
}
