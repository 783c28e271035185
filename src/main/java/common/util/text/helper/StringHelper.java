package common.util.text.helper;

public final class StringHelper {

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
