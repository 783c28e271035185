/*
 * Reads the login session and the two game counters from one private preferences store, going
 * through preferences() on every call so no value is cached in a field. getInstance must run
 * before any other call, because it sets the static context that preferences() uses; each call
 * replaces that context with the application one. Counts are stored as decimal strings, each under
 * its own key.
 */
package app.core.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The login session and the game counts, kept in the "loginShared1" preferences.
 */
public class SessionManager {
    public static SessionManager instance;
    public static Context context;

    public static synchronized SessionManager getInstance(Context context) {
        SessionManager.context = context.getApplicationContext();
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public SharedPreferences preferences() {
        return context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return preferences().getBoolean("LOGIN", false);
    }

    public String getEmail() {
        return preferences().getString("mobile", "");
    }

    public String getHash() {
        return preferences().getString("userhash", "");
    }

    // The session as a query string, appended to an endpoint: "...php?email=..&hash=.."
    public String getQueryString() {
        return "?email=" + Uri.encode(getEmail()) + "&hash=" + Uri.encode(getHash());
    }

    public String encodeCount(int count) {
        return String.valueOf(count);
    }

    public int decodeCount(String count) {
        // A count that was never saved reads as 0, while a stored string that is not a number
        // throws NumberFormatException.
        return count == null ? 0 : Integer.parseInt(count);
    }

    public void saveMatchCount(int count) {
        preferences().edit().putString("dridbble002", encodeCount(count)).apply();
    }

    public void saveScratchCount(int count) {
        preferences().edit().putString("dribble00562", encodeCount(count)).apply();
    }
}
