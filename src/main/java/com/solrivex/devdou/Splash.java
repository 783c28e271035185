/*
 * Acts as the launch screen. It runs an install check, then loads a key through FopStatusLoader,
 * stores it in the "loginShared1" preferences, asks for READ_PHONE_STATE if needed, and finally
 * routes to the home or login screen. Control passes through up to three asynchronous hops: the
 * loader callback, the permission-result callback and a 500 ms post on the handler created in
 * onCreate. If the check flags the install, a TamperAlert is shown and nothing further runs.
 */
package com.solrivex.devdou;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialogs.FopStatusLoader;
import app.core.ui.util.FopCallback;
import app.core.ui.util.SessionManager;
import app.core.ui.util.TamperAlert;

import com.solrivex.devdou.activity.HomeActivity;
import com.startapp.sdk.adsbase.StartAppAd;

public class Splash extends AppCompatActivity {
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppAd.disableSplash();
        handler = new Handler();

        boolean launch = true;
        boolean aBoolean;
        try {

            // refuse to run from a cloned or repackaged install
            String path = getFilesDir().getPath();

            // The install is flagged when the files directory path contains "999", when it has
            // more than two dots, or when the package name differs from the expected one.
            if (path.contains("999")) {
                aBoolean = true;
            } else {
                int count = 0;
                // The loop stops as soon as a third dot is counted, since only count > 2 matters;
                // a path such as /data/user/0/com.solrivex.devdou/files has two dots and falls
                // through to the package-name check.
                for (int i = 0; i < path.length() && count <= 2; i++) {
                    if (path.charAt(i) == '.') {
                        count++;
                    }
                }

                if (count > 2) {
                    aBoolean = true;
                } else {
                    aBoolean = !getPackageName().equals("com.solrivex.devdou");
                }
            }

            if (aBoolean) {
                new TamperAlert(this);
                launch = false;
            }
        } catch (Exception ignored) {
        }


        // An exception anywhere in the check leaves launch true, so startup continues as if
        // nothing was flagged.
        if (!launch) {
            return;
        }

        new FopStatusLoader(this, new FopCallback() {
            @Override
            public void onResult(String encodedKey) {
                SessionManager.getInstance(Splash.this);
                // getInstance is called just before the static SessionManager.context is read, and
                // its result is discarded; HomeActivity later reads and Base64-decodes the value
                // saved under "rat_mexx".
                SharedPreferences.Editor editor = SessionManager.context.getSharedPreferences("loginShared1", MODE_PRIVATE).edit();
                editor.putString("rat_mexx", encodedKey);
                // Routing continues only when commit() reports a successful write; otherwise the
                // splash stays with no further step.
                if (editor.commit()) {
                    if (ContextCompat.checkSelfPermission(Splash.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is matched in onRequestPermissionsResult, which resumes
                        // the same 500 ms route once permission is granted.
                        ActivityCompat.requestPermissions(Splash.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                routeToNextScreen(Splash.this);
                            }
                        }, 500);
                    }
                }
            }
        });

    }

    //permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            routeToNextScreen(Splash.this);
                        }
                    }, 500);
                }
            } else {
                // On denial only a toast appears and no routing happens from this callback.
                Toast.makeText(this, "You Have To Give Permission!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    //handle the login page...
    public static void routeToNextScreen(Splash activity) {
        // finishAffinity closes this activity and those below it in the task, so Back from the
        // screen just started does not return to the splash.
        if (SessionManager.getInstance(activity).isLoggedIn()) {
            activity.finish();
            activity.startActivity(new Intent(activity, HomeActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        activity.finishAffinity();

    }


}
