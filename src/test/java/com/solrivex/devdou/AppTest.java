package com.solrivex.devdou;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.ui.util.NetworkQueue;
import app.core.ui.util.SessionManager;
import app.ui.DialogHelper;

import backend.Backend;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app against the backend stand-in; shared by the tests and the start command. */
public abstract class AppTest {
    public static Backend backend;
    public static int users;

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = Backend.start();
        }
        System.setProperty("devdou.backend", backend.url());
        SessionManager.instance = null;
        NetworkQueue.instance = null;
        DialogHelper.instance = null;
    }

    /** Drops what this test left in flight, so no answer reaches the next test's app. */
    @After
    public void stopQueue() {
        if (NetworkQueue.instance != null) {
            NetworkQueue.instance.requestQueue.cancelAll(request -> true);
            NetworkQueue.instance.requestQueue.stop();
        }
    }

    /** Volley answers on the main looper: run it until done, at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Starts the app from its launcher intent, allows the phone-state permission, returns the screen it opens.
     * Robolectric's data dir carries a random number: where Splash's install check trips on it, this checks
     * that TamperAlert stopped the app and returns null, and the caller's test ends there.
     */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solrivex.devdou");
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        String path = splash.getFilesDir().getPath();
        if (path.contains("999") || path.chars().filter(c -> c == '.').count() > 2) {
            assertTrue(shownDialog().contains("can't run"));
            assertNull(shadowOf(splash).getNextStartedActivity());
            return null;
        }
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        shadowOf(splash).getNextStartedActivity(); // the permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    /** Opens the screen the activity started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A new account on the stand-in, logged in and stored the way LoginResponseListener stores it; returns its email. */
    public static String login() throws Exception {
        String email = "user" + (++users) + "@example.org";
        post("register.php", "email=" + email + "&password=secret&fname=User+" + users + "&refer=1000&aid=test");
        JSONObject session = new JSONObject(post("userLogin.php", "email=" + email + "&password=secret"));
        RuntimeEnvironment.getApplication().getSharedPreferences("loginShared1", 0).edit()
                .putInt("userid", session.getInt("id")).putString("mobile", email)
                .putString("userhash", session.getString("hash")).putBoolean("LOGIN", true).commit();
        return email;
    }

    public static String post(String endpoint, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(backend.url() + "/app/v1/" + endpoint))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    public static String get(String url) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** The text of every visible TextView (buttons too) under the view. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static String shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }
}
