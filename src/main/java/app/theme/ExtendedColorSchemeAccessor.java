package app.theme;

import androidx.compose.runtime.Composer;

public final class ExtendedColorSchemeAccessor {
    public static final ExtendedTypography localExtendedColorScheme = new ExtendedTypography(PlaneFinderTheme.bodyTextStyle);

    /**
     * Throws ClassCastException if the value read is not an ExtendedColorScheme.
     */
    public static ExtendedColorScheme currentExtendedColorScheme(Composer composer) {
        return (ExtendedColorScheme) composer.consume(PlaneFinderTheme.shapes);
    }
}
