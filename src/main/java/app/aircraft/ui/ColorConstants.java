/*
 * Computes tintColor once, when the class loads, from DpSizeValues.packed.
 */
package app.aircraft.ui;

public final class ColorConstants {
    public static final long tintColor;

    static {
        tintColor = DpSizeValues.packed(96, 54);
    }
}
