/*
 * Shows a login form and, when both the email and password fields are non-empty after trimming,
 * shows a progress dialog and queues a POST login request on the shared NetworkQueue, handing this
 * activity to the response and error listeners. onCreate checks the stored session first: a
 * logged-in user is sent to HomeActivity and the method returns before any views are bound, so the
 * fields and button stay null on that path. Otherwise it starts an update check, binds the views
 * and makes this activity the button's click handler.
 */
package com.solrivex.devdou;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CreateAccountClickListener;
import app.ui.LoginErrorListener;
import app.ui.LoginRequest;
import app.ui.LoginResponseListener;
import app.dialogs.AppUpdateChecker;
import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;

import com.android.volley.Request;
import com.solrivex.devdou.activity.HomeActivity;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    public ProgressDialog progressDialog;
    public EditText emailField, passwordField;
    public Button loginButton;

    /**
     * Builds a new animation on each call: CycleInterpolator(7) turns the 10-pixel horizontal
     * offset into seven back-and-forth swings within 500 ms, so the field shakes about its own
     * position.
     */
    public TranslateAnimation shakeAnimation(){
        TranslateAnimation translate = new TranslateAnimation(0, 10, 0, 0);
        translate.setDuration(500);
        translate.setInterpolator(new CycleInterpolator(7));

        return translate;
    }




    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            // email and pass act as 0/1 flags; for example, email filled and password blank gives
            // 1 & 0 = 0 in the check below, so no request is sent, and only 1 & 1 reaches it.
            int email = 0, pass = 0;
            String lmail, lpassword;

            if (emailField.getText().toString().trim().isEmpty()) {
                emailField.startAnimation(shakeAnimation());
                emailField.setError("Email is Empty!");

            } else {
                email = 1;
                emailField.setError(null);

            }
            if (passwordField.getText().toString().trim().isEmpty()) {
                passwordField.startAnimation(shakeAnimation());

            } else {
                pass = 1;
                passwordField.setError(null);
            }
            if ((email & pass) != 0) {
                lmail = emailField.getText().toString().trim();
                lpassword = passwordField.getText().toString().trim();
                // This class never dismisses the dialog; the listeners receive the activity and
                // can reach it through the public progressDialog field.
                progressDialog.show();
                LoginRequest loginRequest = new LoginRequest(this, Request.Method.POST, "https://api.example/app/v1/userLogin.php",
                        new LoginResponseListener(this), new LoginErrorListener(this), lmail, lpassword);
                NetworkQueue.getInstance(this).addToRequestQueue(loginRequest);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);


        if (SessionManager.getInstance(this).isLoggedIn()) {
            finish();
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            return;
        }


        new AppUpdateChecker(this);

        emailField = findViewById(R.id.email_field);
        passwordField = findViewById(R.id.password_field);
        loginButton = findViewById(R.id.login_button);
        findViewById(R.id.registered_text).setOnClickListener(new CreateAccountClickListener(this));
        loginButton.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Login wait...");


    }
}
