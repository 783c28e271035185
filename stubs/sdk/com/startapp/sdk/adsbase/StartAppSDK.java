// Stand-in for the StartApp ads SDK (not served here): keeps the app id, ignores the other settings.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static String appId;

    public static void init(Context context, String appId, SDKAdPreferences preferences) { StartAppSDK.appId = appId; }
    public static void setTestAdsEnabled(boolean enabled) { }
    public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) { }
}
