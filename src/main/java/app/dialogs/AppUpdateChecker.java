/*
 * Sends one Volley GET for the app status when the checker is constructed, and handles the JSON
 * reply asynchronously. ResponseListener reads the first entry of "datas". A maintenance value of
 * 1 shows a non-cancelable dialog whose CLOSE button ends the process. Otherwise the server
 * version is compared with the installed versionName, and a mismatch shows an update popup whose
 * update button opens the download link. An error flag from the server shows its message as a
 * toast, and a network failure opens an ErrorDialog.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DialogHelper;
import app.core.ui.util.NetworkQueue;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.solrivex.devdou.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateChecker {
    // Handles the app status response and shows the maintenance or update dialog
    static class ResponseListener implements Response.Listener<String> {
        /**
         * Builds the dialogs and is also read by OpenUrlListener to start the download activity.
         * On the update path it must be an Activity, because its layout inflater is taken through
         * a cast.
         */
        final Context activity;

        ResponseListener(Context activity) {
            this.activity = activity;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onResponse(String response) {
            try {
                JSONObject m = new JSONObject(response);
                // Only a false "error" flag means the status fields are present; otherwise the
                // server's "message" is shown as a toast.
                if (!m.getBoolean("error")){

                    JSONArray dataset =  m.getJSONArray("datas");
                    // Only the first element is read. An empty array or a missing key throws
                    // JSONException, which is only printed, so the user sees no dialog.
                    JSONObject datas = dataset.getJSONObject(0);
                    int maintenance = datas.getInt("maintance");
                    int fource_m = datas.getInt("forcem");
                    String version = datas.getString("version");
                    String dlink = datas.getString("dlink");
// Maintenance takes precedence, so the version comparison runs only when maintance is not 1.
if(maintenance  == 1){
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    AlertDialog alertDialog = builder.create();
    // Setting Dialog Title
    alertDialog.setTitle(" ");
    // The dialog cannot be dismissed with back, so CLOSE, which exits the process, is the only way
    // out.
    alertDialog.setCancelable(false);
    // Setting Dialog Message
    alertDialog.setMessage("App Under Maintenance. We will be back soon");
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "CLOSE", new ExitDialogClickListener(this));
    // Showing Alert Message
    alertDialog.show();

}else{
    // getInstance is called before DialogHelper.context is read on the next lines.
    DialogHelper.getInstance(activity);
    PackageInfo packageInfo;
    try {
        packageInfo = DialogHelper.context.getPackageManager()
                .getPackageInfo(DialogHelper.context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        packageInfo = null;
    }
    String appver = packageInfo.versionName;

    // This is plain string inequality, not an ordering. For example, a server "1.2" against an
    // installed "1.3" still shows the popup.
    if(!version.equals(appver)){
        int resId = R.layout.popup_update_app;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // With forcem 1 the popup can't be cancelled, and the cancel button is never made visible
        // below, so only the update button remains.
        if(fource_m == 1) {
            builder.setCancelable(false);
        }
        LayoutInflater inflater = ((Activity) activity).getLayoutInflater();
        View convertView = inflater.inflate(resId, null);

        builder.setView(convertView);
        AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // These views come from convertView, which was inflated before show(), so they can be
        // bound after the dialog is on screen.
        TextView tv_version = convertView.findViewById(R.id.tv_version);
        Button btnCancel = convertView.findViewById(R.id.btnCancel);
        Button btnUpdate = convertView.findViewById(R.id.btnUpdate);
        tv_version.setText("New Version Available " + version);
        if(fource_m != 1) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(new UpdateLaterListener(this,dialog));
        }
        btnUpdate.setOnClickListener(new OpenUrlListener(this,dlink));

    }


}

                }else{
                    String message = m.getString("message");
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Construction only enqueues the request, and results arrive later on Volley callbacks. A
     * failure opens a cancelable ErrorDialog showing the error text, whose OK button just
     * dismisses it.
     */
    public AppUpdateChecker(Context context) {

        // Request a string response from the provided URL.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, "https://backend.example/v1/app-api.php?mp=[0]", new ResponseListener(context),
                (VolleyError error) -> { new ErrorDialog(context, true,false, "" + error);} );

        // Add the request to the RequestQueue.
        NetworkQueue.getInstance(context).addToRequestQueue(jsonObjectRequest);

    }


}
