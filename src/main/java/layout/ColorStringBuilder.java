package layout;

/**
 * Ends a toString builder with a last int field and the closing text.
 */
public final class ColorStringBuilder {
    private ColorStringBuilder() {
    }

    public static String appendAndBuild(int value, String end, StringBuilder builder) {
        return builder.append(value).append(end).toString();
    }
}
