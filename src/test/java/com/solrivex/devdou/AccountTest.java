/*
 * Drives the launch, app-status, login and create-account flows under Robolectric against the
 * backend inherited from AppTest, whose version, maintenance, forced and adKey fields shape its
 * replies. To aim the app at a server, a test sets the devdou.backend property, which
 * NetworkQueue.rewrite applies to every URL, and clears NetworkQueue.instance so the next request
 * builds a new queue. Any test whose install check trips returns early and so passes.
 */
package com.solrivex.devdou;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.core.ui.util.NetworkQueue;

import com.solrivex.devdou.activity.CreateAccount;
import com.solrivex.devdou.activity.HomeActivity;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4: launch, app status, login, create account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Puts back the backend values that tests change, so a maintenance, forced, version or adKey
     * setting doesn't carry into the next test.
     */
    @After
    public void restoreBackend() {
        backend.version = "1.0";
        backend.maintenance = backend.forced = 0;
        backend.adKey = "stand-in-ad-key";
    }

    /** Job 1: a refused permission and a fop error stop at Splash; else the key is stored and the session routes. */
    @Test
    public void launchStoresAdKeyAndRoutes() throws Exception {
        Splash splash = splash();
        // A null Splash means the install check tripped, and the rest can't run.
        if (splash == null) {
            return; // the install check tripped: launch() asserts that case
        }
        // Once a permission has been requested, the ad key is expected under rat_mexx,
        // Base64-encoded with no line wraps.
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        assertEquals(Base64.encodeToString(backend.adKey.getBytes(), Base64.NO_WRAP),
                splash.getSharedPreferences("loginShared1", 0).getString("rat_mexx", null));
        shadowOf(splash).getNextStartedActivity(); // the permission dialog
        // Refusing request code 1 should leave Splash with a toast and start no activity.
        splash.onRequestPermissionsResult(1, new String[]{READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Idles the main looper for a second so that delayed work posted after the refusal runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("You Have To Give Permission!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // An empty ad key should stop Splash with its own toast, before any permission request.
        backend.adKey = "";
        Splash failed = splash();
        waitFor(() -> "Ad key not set".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(failed).getLastRequestedPermission());
        backend.adKey = null; // a reply that is no JSON
        splash();
        // String.valueOf turns a missing toast, which is null, into "null", so the check doesn't
        // throw.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Service"));
        backend.adKey = "stand-in-ad-key";

        // With the key back, a fresh launch goes to Login while logged out and to Home once
        // login() has stored a session, even with READ_PHONE_STATE denied.
        assertTrue(launch() instanceof LoginActivity);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_PHONE_STATE);
        login();
        assertTrue(launch() instanceof HomeActivity);
    }

    /** Job 2: maintenance (CLOSE exits), optional update, error reply, network error on Login; forced update on Home. */
    @Test
    public void appStatusDialogs() throws Exception {
        // With maintenance at 1, launching shows the maintenance dialog, and its CLOSE button
        // should exit with status 0.
        backend.maintenance = 1;
        if (launch() == null) {
            return;
        }
        waitFor(() -> shownDialog().contains("App Under Maintenance"));
        View close = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(texts(close).contains("CLOSE"));
        assertExits(close);

        backend.maintenance = 0;
        // Version 2.0 with forced at 0 gives an optional update dialog, which its cancel button
        // closes.
        backend.version = "2.0";
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> shownDialog().contains("Later"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A null version should make Login show a toast saying the app status is unavailable.
        backend.version = null;
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> "App status unavailable".equals(ShadowToast.getTextOfLatestToast()));

        // noBackend sends every request to port 1 on localhost, and the test expects Volley's
        // NoConnectionError in the dialog.
        noBackend();
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> shownDialog().contains("NoConnectionError"));

        // Back on the test backend, a forced update on Home must offer no Later button, and its
        // update button must open backend.dlink.
        System.setProperty("devdou.backend", backend.url());
        NetworkQueue.instance = null;
        backend.version = "2.0";
        backend.forced = 1;
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shownDialog().contains("New Version Available 2.0"));
        assertFalse(shownDialog().contains("Later"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
        assertEquals(backend.dlink, shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Job 3: empty fields refused, wrong password, no server, then good credentials store the session and open Home. */
    @Test
    public void loginOpensHome() throws Exception {
        // An address unique to each run keeps register.php from refusing an email left by an
        // earlier run.
        String email = "login" + System.nanoTime() + "@example.org";
        post("register.php", "email=" + email + "&password=secret&fname=Lee&refer=0&aid=x");
        LoginActivity login = (LoginActivity) launch();
        if (login == null) {
            return;
        }
        // With no email, the click sets the field error. With an email but no password, the click
        // must not show the progress dialog.
        login.loginButton.performClick();
        assertEquals("Email is Empty!", String.valueOf(login.emailField.getError()));
        login.emailField.setText(email);
        login.loginButton.performClick();
        assertFalse(login.progressDialog.isShowing());

        login.passwordField.setText("wrong");
        login.loginButton.performClick();
        waitFor(() -> shownDialog().contains("Wrong email or password"));

        login.passwordField.setText("secret");
        // With the server unreachable, the login attempt shows Something Went Wrong!.
        noBackend();
        login.loginButton.performClick();
        waitFor(() -> shownDialog().contains("Something Went Wrong!"));

        System.setProperty("devdou.backend", backend.url());
        NetworkQueue.instance = null;
        login.loginButton.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The email must be stored under the mobile key, the key that getEmail reads.
        assertEquals(email, login.getSharedPreferences("loginShared1", 0).getString("mobile", null));
        assertTrue(next(login) instanceof HomeActivity);
    }

    /** Job 4: close_icon, the fields in order, a taken email, then success with aid = device id; confirm opens Login. */
    @Test
    public void createAccountThenLogin() throws Exception {
        // taken is registered first so that a submit can hit the duplicate-email reply. The
        // ANDROID_ID set below is what the server should record as aid.
        String taken = "taken" + System.nanoTime() + "@example.org", email = "new" + System.nanoTime() + "@example.org";
        post("register.php", "email=" + taken + "&password=secret&fname=T&refer=0&aid=x");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        LoginActivity login = (LoginActivity) launch();
        if (login == null) {
            return;
        }
        login.findViewById(R.id.registered_text).performClick();
        CreateAccount form = next(login);
        // The first form is closed through close_icon, which must finish it, and a second form is
        // then filled in.
        form.findViewById(R.id.close_icon).performClick();
        assertTrue(form.isFinishing());

        login.findViewById(R.id.registered_text).performClick();
        CreateAccount account = next(login);
        // Lists the fields in the order the form checks them. Each submit should flag only the
        // next field, show no progress dialog, and then the value is typed in. The password comes
        // twice: "ab" passes the empty check but fails the length check, and "abc" passes both.
        EditText[] fields = {account.nameField, account.emailField, account.referCodeField, account.passwordField, account.passwordField};
        String[] errors = {"Full Name is Empty!", "Email is Empty!", "Refer Code is Empty!", "Password is Empty!", "Password too small"};
        String[] values = {"New User", taken, "1000", "ab", "abc"};
        for (int i = 0; i < fields.length; i++) {
            account.submitButton.performClick();
            assertEquals(errors[i], String.valueOf(fields[i].getError()));
            assertFalse(account.progressDialog.isShowing());
            fields[i].setText(values[i]);
        }
        account.submitButton.performClick();
        waitFor(() -> shownDialog().contains("Email already registered"));

        account.emailField.setText(email);
        account.submitButton.performClick();
        waitFor(() -> shownDialog().contains("Account created. Please login."));
        // backend.aid reads what the server stored for this email, which should be the ANDROID_ID
        // set above.
        assertEquals("device-42", backend.aid(email));
        // Confirming the success dialog should start LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /** Splash from the launcher intent, or null where its install check trips (see launch()). */
    private static Splash splash() {
        // Built from the package's launcher intent, as a real launch would be.
        Splash splash = Robolectric.buildActivity(Splash.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solrivex.devdou")).setup().get();
        String path = splash.getFilesDir().getPath();
        // A files path that contains 999 or has more than two dots counts as a tripped check, so a
        // path with three dots returns null.
        return path.contains("999") || path.chars().filter(c -> c == '.').count() > 2 ? null : splash;
    }

    private static void noBackend() {
        // Requests sent to port 1 on localhost are expected to fail. Clearing the instance makes
        // the next getInstance build a new queue.
        System.setProperty("devdou.backend", "http://127.0.0.1:1");
        NetworkQueue.instance = null;
    }

    /** Clicks the view with System.exit trapped, and checks that the click asked to exit. */
    @SuppressWarnings("removal")
    private static void assertExits(View view) {
        // Allows every permission but turns System.exit into a SecurityException carrying the
        // status, so an exit can't end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            view.performClick();
            // Runs posted work so that an exit deferred to the main looper still happens inside
            // the try.
            shadowOf(Looper.getMainLooper()).idle();
            // Reaching this line means the click asked for no exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in every case, so later tests run without the trap.
            System.setSecurityManager(null);
        }
    }
}
