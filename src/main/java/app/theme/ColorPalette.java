/*
 * Defines every light and dark scheme colour as a static long produced by ColorKt.Color. The first
 * group gets its values in the declarations; the rest are blank finals filled in by the static
 * block. Java runs both in textual order during class initialization, so all fields are set before
 * any other class can read one. Because the initializers are method calls rather than constant
 * expressions, readers load these fields at run time instead of inlining them.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

// Light and dark colour scheme values
public final class ColorPalette {
    /**
     * Each entry is ColorKt.Color applied to a long literal. The literals exceed Integer.MAX_VALUE, so
     * they need the L suffix.
     */
    public static final long lightPrimary = ColorKt.Color(4278352639L);
    /**
     * Shares its literal with lightOnSecondary, lightOnTertiary, lightOnError, lightSurface,
     * lightInverseOnSurface, darkOnPrimary, darkOnBackground and darkOnSurface, so changing only
     * one of them breaks that match.
     */
    public static final long lightOnPrimary = ColorKt.Color(4294967295L);
    /**
     * Same literal as darkOnPrimaryContainer. The light secondary, tertiary and error containers
     * likewise reappear as the matching dark on-container colours.
     */
    public static final long lightPrimaryContainer = ColorKt.Color(4292403967L);
    public static final long lightOnPrimaryContainer = ColorKt.Color(4278196801L);
    public static final long lightSecondary = ColorKt.Color(4278210281L);
    public static final long lightOnSecondary = ColorKt.Color(4294967295L);
    public static final long lightSecondaryContainer = ColorKt.Color(4292665855L);
    public static final long lightOnSecondaryContainer = ColorKt.Color(4278195536L);
    public static final long lightTertiary = ColorKt.Color(4278217801L);
    public static final long lightOnTertiary = ColorKt.Color(4294967295L);
    public static final long lightTertiaryContainer = ColorKt.Color(4283367352L);
    public static final long lightOnTertiaryContainer = ColorKt.Color(4278198547L);
    public static final long lightError = ColorKt.Color(4290386458L);
    public static final long lightErrorContainer = ColorKt.Color(4294957782L);
    public static final long lightOnError = ColorKt.Color(4294967295L);
    public static final long lightOnErrorContainer = ColorKt.Color(4282449922L);
    public static final long lightBackground = ColorKt.Color(4293716976L);
    /**
     * Same literal as lightOnSurface.
     */
    public static final long lightOnBackground = ColorKt.Color(4278916156L);
    public static final long lightSurface = ColorKt.Color(4294967295L);
    public static final long lightOnSurface = ColorKt.Color(4278916156L);
    public static final long lightSurfaceVariant = ColorKt.Color(4292993772L);
    /**
     * Same literal as darkSurfaceVariant and darkOutlineVariant.
     */
    public static final long lightOnSurfaceVariant = ColorKt.Color(4282664783L);
    public static final long lightOutline = ColorKt.Color(4285822847L);
    public static final long lightInverseOnSurface = ColorKt.Color(4294967295L);
    public static final long lightInverseSurface = ColorKt.Color(4281084974L);
    /**
     * Same literal as darkSurfaceTint, while lightSurfaceTint matches darkInversePrimary, so the
     * tints and inverse primaries cross over between the two schemes.
     */
    public static final long lightInversePrimary = ColorKt.Color(4289578751L);
    /**
     * Declared without a value. Java requires each of these blank finals to be assigned exactly
     * once in the static block below, or the class will not compile.
     */
    public static final long lightSurfaceTint;
    public static final long lightOutlineVariant;
    public static final long lightScrim;
    public static final long darkPrimary;
    public static final long darkOnPrimary;
    public static final long darkPrimaryContainer;
    public static final long darkOnPrimaryContainer;
    public static final long darkSecondary;
    public static final long darkOnSecondary;
    public static final long darkSecondaryContainer;
    public static final long darkOnSecondaryContainer;
    public static final long darkTertiary;
    public static final long darkOnTertiary;
    public static final long darkTertiaryContainer;
    public static final long darkOnTertiaryContainer;
    public static final long darkError;
    public static final long darkErrorContainer;
    public static final long darkOnError;
    public static final long darkOnErrorContainer;
    public static final long darkBackground;
    public static final long darkOnBackground;
    public static final long darkSurface;
    public static final long darkOnSurface;
    public static final long darkSurfaceVariant;
    public static final long darkOnSurfaceVariant;
    public static final long darkOutline;
    public static final long darkInverseOnSurface;
    public static final long darkInverseSurface;
    public static final long darkInversePrimary;
    public static final long darkSurfaceTint;
    public static final long darkOutlineVariant;
    public static final long darkScrim;

    static {
        // computed but not stored
        ColorKt.Color(4278190080L);
        lightSurfaceTint = ColorKt.Color(4278213569L);
        // Same literal as darkOnSurfaceVariant.
        lightOutlineVariant = ColorKt.Color(4291086032L);
        // lightScrim and darkScrim use the same literal as both unstored calls in this block.
        lightScrim = ColorKt.Color(4278190080L);
        // Dark assignments follow the same order as their declarations above, which makes each
        // field easy to pair with its value.
        darkPrimary = ColorKt.Color(4278879487L);
        darkOnPrimary = ColorKt.Color(4294967295L);
        darkPrimaryContainer = ColorKt.Color(4278207636L);
        darkOnPrimaryContainer = ColorKt.Color(4292403967L);
        darkSecondary = ColorKt.Color(4290168063L);
        darkOnSecondary = ColorKt.Color(4278200192L);
        darkSecondaryContainer = ColorKt.Color(4278205107L);
        darkOnSecondaryContainer = ColorKt.Color(4292665855L);
        darkTertiary = ColorKt.Color(4279951774L);
        darkOnTertiary = ColorKt.Color(4278204452L);
        darkTertiaryContainer = ColorKt.Color(4278211126L);
        darkOnTertiaryContainer = ColorKt.Color(4283367352L);
        darkError = ColorKt.Color(4294948011L);
        darkErrorContainer = ColorKt.Color(4287823882L);
        darkOnError = ColorKt.Color(4285071365L);
        darkOnErrorContainer = ColorKt.Color(4294957782L);
        darkBackground = ColorKt.Color(4279637527L);
        darkOnBackground = ColorKt.Color(4294967295L);
        darkSurface = ColorKt.Color(4280295458L);
        darkOnSurface = ColorKt.Color(4294967295L);
        darkSurfaceVariant = ColorKt.Color(4282664783L);
        darkOnSurfaceVariant = ColorKt.Color(4291086032L);
        darkOutline = ColorKt.Color(4287533209L);
        darkInverseOnSurface = ColorKt.Color(4278198053L);
        darkInverseSurface = ColorKt.Color(4294243572L);
        darkInversePrimary = ColorKt.Color(4278213569L);
        // computed but not stored
        ColorKt.Color(4278190080L);
        darkSurfaceTint = ColorKt.Color(4289578751L);
        darkOutlineVariant = ColorKt.Color(4282664783L);
        darkScrim = ColorKt.Color(4278190080L);
    }
}
