/*
 * Click handler that finishes the account-creation screen, returning the user to the screen
 * beneath it on the back stack.
 */
package app.ui.handlers;

import android.view.View;

import com.solrivex.devdou.activity.CreateAccount;

public final class CreateAccountCloseListener implements View.OnClickListener {
   public final CreateAccount activity;

   public CreateAccountCloseListener(CreateAccount activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.finish();

   }


}
