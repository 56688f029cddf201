package app.theme;

import l1.l_2;

public final class ExtendedColorSchemeAccessor {
    public static final ExtendedTypography localExtendedColorScheme = new ExtendedTypography(PlaneFinderTheme.bodyTextStyle);

    /**
     * Throws ClassCastException if the value read is not an ExtendedColorScheme.
     */
    public static ExtendedColorScheme currentExtendedColorScheme(l_2 composer) {
        return (ExtendedColorScheme) composer.p(PlaneFinderTheme.shapes);
    }
}
