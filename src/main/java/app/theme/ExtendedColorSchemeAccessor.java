package app.theme;

import androidx.compose.runtime.Composer;

public final class ExtendedColorSchemeAccessor {
    public static final ExtendedTypography localExtendedColorScheme = new ExtendedTypography(PlaneFinderTheme.bodyTextStyle);

    /**
     * The extended colour scheme the enclosing PlaneFinderTheme provides (its local named shapes).
     */
    public static ExtendedColorScheme currentExtendedColorScheme(Composer composer) {
        return (ExtendedColorScheme) composer.consume(PlaneFinderTheme.shapes);
    }
}
