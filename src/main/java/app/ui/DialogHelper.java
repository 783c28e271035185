/*
 * Shared dialog helpers: an inline message panel, a login gate, SweetAlertDialog popups, an
 * interstitial ad trigger and a warning popup. All but showVpnWarning are static, and each casts
 * its Context to Activity on some path. showVpnWarning reads the static context field instead, and
 * getInstance overwrites that field on each call, so call getInstance with the current Activity
 * first.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ironsource.mediationsdk.IronSource;
import com.solrivex.devdou.LoginActivity;
import com.solrivex.devdou.R;

import app.core.ui.util.SessionManager;

public class DialogHelper {
    public static DialogHelper instance;
    /**
     * Latest Context passed to the constructor or to getInstance.
     */
    public static Context context;

    public DialogHelper(Context context) {
        DialogHelper.context = context;
    }


    /**
     * Hides main and shows the message popup; its close button finishes the activity through
     * BackClickListener rather than restoring main.
     */
    public static void showMessage(final Context context, String txt, RelativeLayout main, LinearLayout messagePopup) {
        Activity activity = (Activity) context;
        TextView message = activity.findViewById(R.id.message);
        message.setText(txt);
        View backButton = activity.findViewById(R.id.close_button);
        backButton.setOnClickListener(new BackClickListener(context));
        main.setVisibility(View.GONE);
        messagePopup.setVisibility(View.VISIBLE);


    }

    public static synchronized DialogHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DialogHelper(context);
        }
        // Reassigned even when the instance already exists, so it tracks the latest caller and not
        // the first one.
        DialogHelper.context = context;
        return instance;
    }

    public static void checkLogin(final Context context) {
        // A logged-out user has the current activity finished and the login screen opened; nothing
        // happens for a logged-in user.
        if(!SessionManager.getInstance(context).isLoggedIn()) {
            ((Activity) context).finish();
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    public static void showErrorDialog(final Context context, String message, boolean cancelable, final boolean finishActivity) {


        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(" ");
        pDialog.setContentText(message);
        pDialog.setCancelable(cancelable);

        // Confirm dismisses this same dialog, then finishes the caller only when finishActivity is
        // true.
        pDialog.setConfirmClickListener(sweetAlertDialog -> {
            pDialog.dismissWithAnimation();
            if(finishActivity)
                ((Activity) context).finish();
        });
        pDialog.show();

    }

    /**
     * Skipped silently when no interstitial is loaded.
     */
    public static void showInterstitial() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
        }
    }

    public static void showWarningDialog(final Context context, String message, boolean cancelable, final boolean finishActivity) {


        // Same flow as showErrorDialog, but the dialog is built with the SUCCESS_TYPE icon.
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(" ");
        pDialog.setContentText(message);
        pDialog.setCancelable(cancelable);

        pDialog.setConfirmClickListener(sweetAlertDialog -> {
            pDialog.dismissWithAnimation();
            if(finishActivity)
                ((Activity) context).finish();
        });
        pDialog.show();

    }

    public void showVpnWarning() {

        // Skipped while the stored activity is finishing, so no dialog is attached to a window
        // that is going away.
        if(!((Activity)context).isFinishing()) {
            SweetAlertDialog mDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            mDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mDialog.setTitleText(" ");
            mDialog.setContentText("Please Connect VPN with UK,US,Canada Server and Back Again.");
            // Not cancelable, so back presses and outside touches leave it open; confirm only
            // dismisses it.
            mDialog.setCancelable(false);
            mDialog.setConfirmClickListener(Dialog::dismiss);
            mDialog.setCancelButton("Download", DownloadClickListener.listener);

            mDialog.show();
        }
    }

}
