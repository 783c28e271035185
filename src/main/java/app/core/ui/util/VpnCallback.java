/*
 * Reports whether the caller may go on after a VPN check.
 */
package app.core.ui.util;

public interface VpnCallback {
    void onResult(boolean canContinue);
}
