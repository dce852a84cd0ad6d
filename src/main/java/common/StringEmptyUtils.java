package common;

/**
 * Empty-text checks for values that come from beans and the server.
 */
public final class StringEmptyUtils {
    private StringEmptyUtils() {
    }

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
