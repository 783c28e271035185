/*
 * Click handler that closes the given dialog, then plays a rewarded video through IronSource if
 * one is available; when none is ready, only the dialog closes.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.solrivex.devdou.activity.HomeActivity;

public class DismissRewardClickListener implements View.OnClickListener {
   public final Dialog dialog;

   public DismissRewardClickListener(HomeActivity homeActivity,Dialog dialog) {
      this.dialog = dialog;
   }
   @Override
   public void onClick(View v) {
      dialog.dismiss();
      if (IronSource.isRewardedVideoAvailable()) {
         IronSource.showRewardedVideo("DefaultRewardedVideo");
      }

   }
}
