/*
 * Opens the stored url with whatever app handles ACTION_VIEW. The activity is started from the
 * context held by the AppUpdateChecker.ResponseListener it was built with.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenUrlListener implements View.OnClickListener {
    public final AppUpdateChecker.ResponseListener activity;
    public final String url;
    public  OpenUrlListener(AppUpdateChecker.ResponseListener activity,String url){
        this.activity = activity;
        this.url = url;
    }
    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.activity.startActivity(intent);
    }
}
