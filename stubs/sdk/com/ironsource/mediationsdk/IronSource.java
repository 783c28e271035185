// Stand-in for the IronSource ads SDK (not served here): interstitials and rewarded videos are
// AlertDialogs on the resumed activity; banners stay empty.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import java.util.function.Consumer;

/**
 * Imitates the IronSource SDK without any network: interstitials and rewarded videos appear as an
 * AlertDialog on the last resumed activity, and listener callbacks fire synchronously inside the
 * calling method.
 */
public class IronSource {
    private static Application tracked;
    private static Activity current;
    private static InterstitialListener listener;
    private static boolean initialized, interstitialReady, videoShowing;

    /**
     * The appKey is ignored here, whereas the real SDK uses it to identify the app.
     */
    public static void init(Activity activity, String appKey) {
        current = activity;
        initialized = true;
        if (tracked != activity.getApplication()) {
            tracked = activity.getApplication();
            tracked.registerActivityLifecycleCallbacks(new Tracker());
        }
    }

    public static void setInterstitialListener(InterstitialListener l) { listener = l; }
    public static boolean isInterstitialReady() { return interstitialReady; }

    /** A setting for tests: true makes every interstitial load fail (no fill). */
    public static boolean noFill;

    public static void loadInterstitial() {
        interstitialReady = !noFill;
        call(noFill ? l -> l.onInterstitialAdLoadFailed(new IronSourceError(509, "No fill"))
                : InterstitialListener::onInterstitialAdReady);
    }

    public static void showInterstitial(String placement) {
        if (!interstitialReady || current == null) {
            call(l -> l.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show")));
            return;
        }
        interstitialReady = false;
        show("Sponsored video", (d, w) -> call(InterstitialListener::onInterstitialAdClicked),
                d -> call(InterstitialListener::onInterstitialAdClosed));
        call(InterstitialListener::onInterstitialAdOpened);
        call(InterstitialListener::onInterstitialAdShowSucceeded);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /**
     * Does nothing, so banners stay empty, unlike the real SDK, which loads an ad into the layout.
     */
    public static void loadBanner(IronSourceBannerLayout banner, String placement) { }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null && banner.getParent() instanceof ViewGroup parent) parent.removeView(banner);
    }

    public static boolean isRewardedVideoAvailable() { return initialized && !videoShowing; }

    public static void showRewardedVideo(String placement) {
        if (isRewardedVideoAvailable() && current != null) {
            videoShowing = true;
            show("Rewarded video", null, d -> videoShowing = false);
        }
    }

    private static void show(String message, DialogInterface.OnClickListener open,
            DialogInterface.OnDismissListener dismiss) {
        new AlertDialog.Builder(current).setTitle("Ad").setMessage(message).setPositiveButton("Open", open)
                .setNegativeButton("Close", null).setOnDismissListener(dismiss).show();
    }

    // Reads the listener at call time: the app replaces it from screen to screen.
    private static void call(Consumer<InterstitialListener> callback) {
        if (listener != null) callback.accept(listener);
    }

    private static class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity a) { current = a; }
        @Override public void onActivityDestroyed(Activity a) { if (current == a) current = null; }
        @Override public void onActivityCreated(Activity a, Bundle state) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
    }
}
