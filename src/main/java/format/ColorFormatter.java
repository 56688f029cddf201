package format;

/**
 * Appends four pieces to a toString builder, in order.
 */
public final class ColorFormatter {
    private ColorFormatter() {
    }

    public static void append(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
