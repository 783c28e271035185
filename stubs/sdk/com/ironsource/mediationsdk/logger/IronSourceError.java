// Stand-in for the IronSource ads SDK (not served here): an error code and message.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() { return message; }
    public int getErrorCode() { return code; }
}
