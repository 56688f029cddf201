package app.aircraft.ui;

public final class ColorConstants {
    public static final long tintColor;

    static {
        // Computed once at class load and shared wherever tintColor is read.
        tintColor = x3.i_2.a(96, 54);
    }
}
