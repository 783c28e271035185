package app.core.ui.util;

public interface FopCallback {
    void onResult(String encodedKey);

    // FopStatusLoader has already shown the error.
    default void onError() {
    }
}
