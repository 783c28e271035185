/*
 * Click handler for the login screen that opens the account-creation screen on top of it; the
 * login activity stays on the back stack because it is not finished.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.solrivex.devdou.LoginActivity;
import com.solrivex.devdou.activity.CreateAccount;

public final class CreateAccountClickListener implements View.OnClickListener {
   public final LoginActivity activity;

   public CreateAccountClickListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.startActivity(new Intent(activity, CreateAccount.class));

   }


}
