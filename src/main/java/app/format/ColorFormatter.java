package app.format;

/**
 * Joins a data class's toString parts: text, value, text, value, text.
 */
public final class ColorFormatter {
    private ColorFormatter() {
    }

    public static String format(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }
}
