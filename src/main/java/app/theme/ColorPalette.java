package app.theme;


// Light and dark colour scheme values
public final class ColorPalette {
    /**
     * Each entry is e0_2.c applied to a long literal. The literals exceed Integer.MAX_VALUE, so
     * they need the L suffix.
     */
    public static final long lightPrimary = e0_2.c(4278352639L);
    /**
     * Same literal as lightOnSecondary, lightOnTertiary, lightOnError, lightSurface,
     * lightInverseOnSurface, darkOnPrimary, darkOnBackground and darkOnSurface.
     */
    public static final long lightOnPrimary = e0_2.c(4294967295L);
    /**
     * Same literal as darkOnPrimaryContainer. The secondary, tertiary and error containers pair
     * with their dark On containers the same way, so edit each pair together.
     */
    public static final long lightPrimaryContainer = e0_2.c(4292403967L);
    public static final long lightOnPrimaryContainer = e0_2.c(4278196801L);
    public static final long lightSecondary = e0_2.c(4278210281L);
    public static final long lightOnSecondary = e0_2.c(4294967295L);
    public static final long lightSecondaryContainer = e0_2.c(4292665855L);
    public static final long lightOnSecondaryContainer = e0_2.c(4278195536L);
    public static final long lightTertiary = e0_2.c(4278217801L);
    public static final long lightOnTertiary = e0_2.c(4294967295L);
    public static final long lightTertiaryContainer = e0_2.c(4283367352L);
    public static final long lightOnTertiaryContainer = e0_2.c(4278198547L);
    public static final long lightError = e0_2.c(4290386458L);
    public static final long lightErrorContainer = e0_2.c(4294957782L);
    public static final long lightOnError = e0_2.c(4294967295L);
    public static final long lightOnErrorContainer = e0_2.c(4282449922L);
    public static final long lightBackground = e0_2.c(4293716976L);
    public static final long lightOnBackground = e0_2.c(4278916156L);
    public static final long lightSurface = e0_2.c(4294967295L);
    /**
     * Same literal as lightOnBackground.
     */
    public static final long lightOnSurface = e0_2.c(4278916156L);
    public static final long lightSurfaceVariant = e0_2.c(4292993772L);
    /**
     * Same literal as darkSurfaceVariant and darkOutlineVariant.
     */
    public static final long lightOnSurfaceVariant = e0_2.c(4282664783L);
    public static final long lightOutline = e0_2.c(4285822847L);
    public static final long lightInverseOnSurface = e0_2.c(4294967295L);
    public static final long lightInverseSurface = e0_2.c(4281084974L);
    /**
     * Crossed pairing: this matches darkSurfaceTint, and lightSurfaceTint matches
     * darkInversePrimary.
     */
    public static final long lightInversePrimary = e0_2.c(4289578751L);
    /**
     * Blank finals from here on must each be assigned exactly once in the static block below, or
     * the class will not compile.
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
        e0_2.c(4278190080L);
        // Static initializers run in source order, so every value declared above is already set
        // when this block starts.
        lightSurfaceTint = e0_2.c(4278213569L);
        // Same literal as darkOnSurfaceVariant.
        lightOutlineVariant = e0_2.c(4291086032L);
        // Same literal as darkScrim and both discarded calls.
        lightScrim = e0_2.c(4278190080L);
        darkPrimary = e0_2.c(4278879487L);
        darkOnPrimary = e0_2.c(4294967295L);
        darkPrimaryContainer = e0_2.c(4278207636L);
        darkOnPrimaryContainer = e0_2.c(4292403967L);
        darkSecondary = e0_2.c(4290168063L);
        darkOnSecondary = e0_2.c(4278200192L);
        darkSecondaryContainer = e0_2.c(4278205107L);
        darkOnSecondaryContainer = e0_2.c(4292665855L);
        darkTertiary = e0_2.c(4279951774L);
        darkOnTertiary = e0_2.c(4278204452L);
        darkTertiaryContainer = e0_2.c(4278211126L);
        darkOnTertiaryContainer = e0_2.c(4283367352L);
        darkError = e0_2.c(4294948011L);
        darkErrorContainer = e0_2.c(4287823882L);
        darkOnError = e0_2.c(4285071365L);
        darkOnErrorContainer = e0_2.c(4294957782L);
        darkBackground = e0_2.c(4279637527L);
        darkOnBackground = e0_2.c(4294967295L);
        darkSurface = e0_2.c(4280295458L);
        darkOnSurface = e0_2.c(4294967295L);
        darkSurfaceVariant = e0_2.c(4282664783L);
        darkOnSurfaceVariant = e0_2.c(4291086032L);
        darkOutline = e0_2.c(4287533209L);
        darkInverseOnSurface = e0_2.c(4278198053L);
        darkInverseSurface = e0_2.c(4294243572L);
        darkInversePrimary = e0_2.c(4278213569L);
        // computed but not stored
        e0_2.c(4278190080L);
        darkSurfaceTint = e0_2.c(4289578751L);
        darkOutlineVariant = e0_2.c(4282664783L);
        darkScrim = e0_2.c(4278190080L);
    }

    /** Packs an ARGB colour the way Compose's Color(long) does. */
    private static final class e0_2 {
        static long c(long argb) {
            return androidx.compose.ui.graphics.ColorKt.Color(argb);
        }
    }
}
