/*
 * Click handler that closes the screen it was built with; the context must be an Activity, or the
 * cast in onClick throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final Context context;



   public BackClickListener(Context context) {
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      ((Activity)this.context).finish();
   }
}
