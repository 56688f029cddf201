/*
 * Default point and fill colors for graph styling. They are computed once when the class loads and
 * are read by LinearGraphColors.
 */
package app.ui.graph;

import graphics.ColorFactory;

public final class GraphColorDefaults {
    public static final long DefaultPointColor = ColorFactory.fromLong(4288423856L);
    public static final long DefaultFillColor;

    static {
        ColorFactory.fromInt(1412992572);
        ColorFactory.fromInt(1135850419);
        DefaultFillColor = ColorFactory.fromInt(1956390832);
    }
}
