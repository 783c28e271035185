/*
 * Registration screen that validates name, email, refer code and password in that order, stopping
 * at the first empty or invalid field, then shows a progress dialog and queues a POST registration
 * request whose listeners receive this activity. onCreate sends an already logged-in user straight
 * to HomeActivity; otherwise it obtains a device identifier, either ANDROID_ID on Android 10 and
 * later or the telephony device ID on older versions once READ_PHONE_STATE is granted, possibly
 * later in onRequestPermissionsResult. deviceId is kept in a public field; this class does not
 * pass it to the request directly.
 */
package com.solrivex.devdou.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.handlers.CreateAccountCloseListener;
import app.ui.handlers.CreateAccountErrorListener;
import app.ui.handlers.CreateAccountRequest;
import app.ui.handlers.CreateAccountResponseListener;
import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;

import com.android.volley.Request;
import com.solrivex.devdou.R;

public class CreateAccount extends AppCompatActivity implements View.OnClickListener {
    public TelephonyManager telephonyManager;
    public String deviceId;
    public EditText nameField, emailField, passwordField, referCodeField;
    public Button submitButton;
    public ProgressDialog progressDialog;

    @Override
    public void onClick(View v) {

      if(v == submitButton){
          // Each flag becomes 1 only when its field passes, and each later check is nested under
          // the previous flag, so errors appear one field at a time; for example, empty name and
          // empty email shows only the name error.
          int name=0, eml=0, pass=0, refCode=0;

          String name_, email, password, referCode;

//          validation...
          if(nameField.getText().toString().trim().isEmpty()){
              nameField.setError("Full Name is Empty!");
          }else{
              name = 1;
              nameField.setError(null);
          }

          if(name != 0){
              if(emailField.getText().toString().trim().isEmpty()){
                  emailField.setError("Email is Empty!");
              }else{
                  eml = 1;
                  emailField.setError(null);
              }

              if(eml != 0){
                  if(referCodeField.getText().toString().trim().isEmpty()){
                      referCodeField.setError("Refer Code is Empty!");
                  }else{
                      refCode = 1;
                      referCodeField.setError(null);
                  }

                  if(refCode != 0) {
//                      for the password...
                      String pass_check = passwordField.getText().toString().trim();
                      if (pass_check.isEmpty()) {
                          passwordField.setError("Password is Empty!");
                      } else if (pass_check.length() < 3) {
                          passwordField.setError("Password too small");
                      } else {
                          pass = 1;
                          passwordField.setError(null);
                      }
                      if (pass != 0) {
                          //data get if no error will...
                          email = emailField.getText().toString().trim();
                          name_ = nameField.getText().toString().trim();
                          password = passwordField.getText().toString().trim();
                          referCode = referCodeField.getText().toString().trim();
                          // The message is set on every submit because the dialog is created
                          // without one in onCreate.
                          progressDialog.setMessage("Creating Account...");
                          progressDialog.show();
                          CreateAccountRequest registerRequest = new CreateAccountRequest(this, Request.Method.POST,
                                  "https://api.example/app/v1/register.php", new CreateAccountResponseListener(this), new CreateAccountErrorListener(this),
                                  email, password, name_, referCode);

                          NetworkQueue.getInstance(this).addToRequestQueue(registerRequest);
                      }
                  }
              }
          }

      }

    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_account_activity);

        // This runs after setContentView but before any binding, so on this path no views or
        // listeners are set up.
        if (SessionManager.getInstance(this).isLoggedIn()) {
            finish();
            startActivity(new Intent(CreateAccount.this, HomeActivity.class));
            return;
        }

        // SDK_INT >= Q means Android 10 (API 29) or newer; that branch reads ANDROID_ID and
        // requests no runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // While the permission is pending, deviceId stays null until the result callback
                // fills it, so a submit before then leaves it null.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            } else {
                deviceId = telephonyManager.getDeviceId();
            }
        }


        nameField = findViewById(R.id.name_field);
        emailField = findViewById(R.id.register_email);
        passwordField = findViewById(R.id.register_password);
        referCodeField = findViewById(R.id.refer_code_field);
        submitButton = findViewById(R.id.submit_button);

        progressDialog = new ProgressDialog(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.close_icon).setOnClickListener(new CreateAccountCloseListener(this));
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // telephonyManager is assigned only on the pre-Q branch, which is also the
                    // only place this class requests code 1, so it is non-null here.
                    deviceId = telephonyManager.getDeviceId();
                }
            }

        }

    }
}
