/*
 * Confirm handler for the account-created alert. It finishes the CreateAccount activity and every
 * activity below it in the same task with finishAffinity, then starts LoginActivity from it.
 */
package app.ui.handlers;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solrivex.devdou.LoginActivity;
import com.solrivex.devdou.activity.CreateAccount;

public class LoginRedirectListener
        implements SweetAlertDialog.OnSweetClickListener {

    public final CreateAccount account;

    public LoginRedirectListener(CreateAccount view) {
        account = view;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        account.finishAffinity();
        account.startActivity(new Intent(account,
                LoginActivity.class));
    }
}
