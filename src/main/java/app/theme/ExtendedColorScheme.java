package app.theme;




/**
 * Immutable holder of 52 theme colors. The fields are declared alphabetically, but the
 * constructor, equals, hashCode and toString all go through them in constructor-parameter order.
 * When a color is added or removed, keep those four in step. A field that is hashed but not
 * compared in equals lets equal schemes hash differently. A label missing from toString leaves the
 * printed output out of line with the fields.
 */
public final class ExtendedColorScheme {
    public final long backgroundCardPrimary;
    public final long backgroundCardSecondary;
    public final long backgroundContrast;
    public final long backgroundSecondary;
    public final long backgroundTertiary;
    public final long blue;
    public final long blueSecondary;
    public final long blueTertiary;
    public final long dataAltitude;
    public final long dataFlagContainer;
    public final long dataFlagContent;
    public final long dataSpeed;
    public final long emergencyFill;
    public final long emergencyLabel;
    public final long indicatorEmergency;
    public final long indicatorFeatured;
    public final long liveFill;
    public final long liveLabel;
    public final long loadingPlaceholder;
    public final long mapToggle;
    public final long onBackgroundContrast;
    public final long primary;
    public final long quarternary;
    /**
     * santaPrimary and santaSecondary have no constructor parameter and no mask bit. Every
     * instance sets them from the fixed arguments at the end of the constructor.
     */
    public final long santaPrimary;
    public final long santaSecondary;
    public final long secondary;
    public final long sheetHandle;
    public final long statusCancelledPill;
    public final long statusCancelledPrimary;
    public final long statusCancelledSecondary;
    public final long statusDelayedPill;
    public final long statusDelayedPrimary;
    public final long statusDelayedSecondary;
    public final long statusDivertedPill;
    public final long statusDivertedPrimary;
    public final long statusDivertedSecondary;
    public final long statusEarlyPill;
    public final long statusEarlyPrimary;
    public final long statusEarlySecondary;
    public final long statusOnTimePrimary;
    public final long statusOnTimeSecondary;
    public final long statusScheduledPill;
    public final long statusScheduledPrimary;
    public final long statusScheduledSecondary;
    public final long subscriptionPremium;
    public final long subscriptionPremiumFillPrimary;
    public final long subscriptionPremiumFillQuarternary;
    public final long subscriptionPremiumFillQuarternaryNoAlpha;
    public final long subscriptionPremiumFillSecondary;
    public final long subscriptionPremiumFillTertiary;
    public final long systemBarProtection;
    public final long tertiary;

    /**
     * All fifty color arguments are plain longs, so swapping two of them still compiles. Callers
     * must follow this exact order, which is not the field declaration order. defaults covers the
     * first 32 colors, primary through statusCancelledPrimary, with bits 0x1 to 0x80000000.
     * defaults2 covers the remaining 18, statusCancelledSecondary through dataFlagContent, with
     * bits 0x1 to 0x20000. No field reads a bit above 0x20000 in defaults2. Passing 0 for both
     * masks keeps every argument as given.
     */
    public ExtendedColorScheme(long primary, long secondary, long tertiary, long quarternary, long backgroundSecondary,
            long backgroundTertiary, long backgroundContrast, long onBackgroundContrast, long loadingPlaceholder,
            long blue, long blueSecondary, long blueTertiary, long subscriptionPremium,
            long subscriptionPremiumFillPrimary, long subscriptionPremiumFillSecondary,
            long subscriptionPremiumFillTertiary, long subscriptionPremiumFillQuarternary,
            long subscriptionPremiumFillQuarternaryNoAlpha, long indicatorEmergency, long indicatorFeatured,
            long statusOnTimePrimary, long statusOnTimeSecondary, long statusEarlyPrimary, long statusEarlySecondary,
            long statusEarlyPill, long statusDelayedPrimary, long statusDelayedSecondary, long statusDelayedPill,
            long statusScheduledPrimary, long statusScheduledSecondary, long statusScheduledPill,
            long statusCancelledPrimary, long statusCancelledSecondary, long statusCancelledPill,
            long statusDivertedPrimary, long statusDivertedSecondary, long statusDivertedPill, long dataAltitude,
            long dataSpeed, long sheetHandle, long systemBarProtection, long liveFill, long liveLabel,
            long emergencyFill, long emergencyLabel, long mapToggle, long backgroundCardPrimary,
            long backgroundCardSecondary, long dataFlagContainer, long dataFlagContent, int defaults, int defaults2) {
        // A set bit in defaults or defaults2 replaces the matching argument with the default color
        this.primary = (defaults & 1) != 0 ? c0_2.j : primary;
        this.secondary = (defaults & 2) != 0 ? c0_2.j : secondary;
        this.tertiary = (defaults & 4) != 0 ? c0_2.j : tertiary;
        this.quarternary = (defaults & 8) != 0 ? c0_2.j : quarternary;
        this.backgroundSecondary = (defaults & 0x10) != 0 ? c0_2.j : backgroundSecondary;
        this.backgroundTertiary = (defaults & 0x20) != 0 ? c0_2.j : backgroundTertiary;
        this.backgroundContrast = (defaults & 0x40) != 0 ? c0_2.j : backgroundContrast;
        this.onBackgroundContrast = (defaults & 0x80) != 0 ? c0_2.j : onBackgroundContrast;
        this.loadingPlaceholder = (defaults & 0x100) != 0 ? c0_2.j : loadingPlaceholder;
        this.blue = (defaults & 0x200) != 0 ? c0_2.j : blue;
        this.blueSecondary = (defaults & 0x400) != 0 ? c0_2.j : blueSecondary;
        this.blueTertiary = (defaults & 0x800) != 0 ? c0_2.j : blueTertiary;
        this.subscriptionPremium = (defaults & 0x1000) != 0 ? c0_2.j : subscriptionPremium;
        this.subscriptionPremiumFillPrimary = (defaults & 0x2000) != 0 ? c0_2.j : subscriptionPremiumFillPrimary;
        this.subscriptionPremiumFillSecondary = (defaults & 0x4000) != 0 ? c0_2.j : subscriptionPremiumFillSecondary;
        this.subscriptionPremiumFillTertiary = (defaults & 0x8000) != 0 ? c0_2.j : subscriptionPremiumFillTertiary;
        this.subscriptionPremiumFillQuarternary = (defaults & 0x10000) != 0 ? c0_2.j
                : subscriptionPremiumFillQuarternary;
        this.subscriptionPremiumFillQuarternaryNoAlpha = (defaults & 0x20000) != 0 ? c0_2.j
                : subscriptionPremiumFillQuarternaryNoAlpha;
        this.indicatorEmergency = (defaults & 0x40000) != 0 ? c0_2.j : indicatorEmergency;
        this.indicatorFeatured = (defaults & 0x80000) != 0 ? c0_2.j : indicatorFeatured;
        this.statusOnTimePrimary = (defaults & 0x100000) != 0 ? c0_2.j : statusOnTimePrimary;
        this.statusOnTimeSecondary = (defaults & 0x200000) != 0 ? c0_2.j : statusOnTimeSecondary;
        this.statusEarlyPrimary = (defaults & 0x400000) != 0 ? c0_2.j : statusEarlyPrimary;
        this.statusEarlySecondary = (defaults & 0x800000) != 0 ? c0_2.j : statusEarlySecondary;
        this.statusEarlyPill = (defaults & 0x1000000) != 0 ? c0_2.j : statusEarlyPill;
        this.statusDelayedPrimary = (defaults & 0x2000000) != 0 ? c0_2.j : statusDelayedPrimary;
        this.statusDelayedSecondary = (defaults & 0x4000000) != 0 ? c0_2.j : statusDelayedSecondary;
        this.statusDelayedPill = (defaults & 0x8000000) != 0 ? c0_2.j : statusDelayedPill;
        this.statusScheduledPrimary = (defaults & 0x10000000) != 0 ? c0_2.j : statusScheduledPrimary;
        this.statusScheduledSecondary = (defaults & 0x20000000) != 0 ? c0_2.j : statusScheduledSecondary;
        this.statusScheduledPill = (defaults & 0x40000000) != 0 ? c0_2.j : statusScheduledPill;
        // 0x80000000 is the int sign bit, so this test is true for every negative defaults. An int
        // mask has no room for a 33rd flag, and the colors from here on are read from defaults2.
        this.statusCancelledPrimary = (defaults & 0x80000000) != 0 ? c0_2.j : statusCancelledPrimary;
        // Bit numbering restarts here. defaults2 bit k, with value 1 << k, selects constructor
        // argument 33 + k, counting from 1. For example, 0x20000 is bit 17, which selects argument
        // 50, dataFlagContent.
        this.statusCancelledSecondary = (defaults2 & 1) != 0 ? c0_2.j : statusCancelledSecondary;
        this.statusCancelledPill = (defaults2 & 2) != 0 ? c0_2.j : statusCancelledPill;
        this.statusDivertedPrimary = (defaults2 & 4) != 0 ? c0_2.j : statusDivertedPrimary;
        this.statusDivertedSecondary = (defaults2 & 8) != 0 ? c0_2.j : statusDivertedSecondary;
        this.statusDivertedPill = (defaults2 & 0x10) != 0 ? c0_2.j : statusDivertedPill;
        this.dataAltitude = (defaults2 & 0x20) != 0 ? c0_2.j : dataAltitude;
        this.dataSpeed = (defaults2 & 0x40) != 0 ? c0_2.j : dataSpeed;
        this.sheetHandle = (defaults2 & 0x80) != 0 ? c0_2.j : sheetHandle;
        this.systemBarProtection = (defaults2 & 0x100) != 0 ? c0_2.j : systemBarProtection;
        this.liveFill = (defaults2 & 0x200) != 0 ? c0_2.j : liveFill;
        this.liveLabel = (defaults2 & 0x400) != 0 ? c0_2.j : liveLabel;
        this.emergencyFill = (defaults2 & 0x800) != 0 ? c0_2.j : emergencyFill;
        this.emergencyLabel = (defaults2 & 0x1000) != 0 ? c0_2.j : emergencyLabel;
        this.mapToggle = (defaults2 & 0x2000) != 0 ? c0_2.j : mapToggle;
        this.backgroundCardPrimary = (defaults2 & 0x4000) != 0 ? c0_2.j : backgroundCardPrimary;
        this.backgroundCardSecondary = (defaults2 & 0x8000) != 0 ? c0_2.j : backgroundCardSecondary;
        this.dataFlagContainer = (defaults2 & 0x10000) != 0 ? c0_2.j : dataFlagContainer;
        this.dataFlagContent = (defaults2 & 0x20000) != 0 ? c0_2.j : dataFlagContent;
        // Assigned after the masked fields and independent of both masks. No constructor argument
        // or flag can change these two colors.
        this.santaPrimary = e0_2.c(4287955481L);
        this.santaSecondary = e0_2.c(4293250513L);
    }

    /**
     * Compares every color with c0_2.c, in constructor order, followed by the two fixed colors,
     * and returns false at the first mismatch. An object of any other class, including null, fails
     * the instanceof test and is unequal. Adding a field here without adding it to hashCode keeps
     * the contract. Adding it to hashCode only does not.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtendedColorScheme)) {
            return false;
        }
        ExtendedColorScheme extendedColorScheme = (ExtendedColorScheme) obj;
        if (!c0_2.c(this.primary, extendedColorScheme.primary)) {
            return false;
        }
        if (!c0_2.c(this.secondary, extendedColorScheme.secondary)) {
            return false;
        }
        if (!c0_2.c(this.tertiary, extendedColorScheme.tertiary)) {
            return false;
        }
        if (!c0_2.c(this.quarternary, extendedColorScheme.quarternary)) {
            return false;
        }
        if (!c0_2.c(this.backgroundSecondary, extendedColorScheme.backgroundSecondary)) {
            return false;
        }
        if (!c0_2.c(this.backgroundTertiary, extendedColorScheme.backgroundTertiary)) {
            return false;
        }
        if (!c0_2.c(this.backgroundContrast, extendedColorScheme.backgroundContrast)) {
            return false;
        }
        if (!c0_2.c(this.onBackgroundContrast, extendedColorScheme.onBackgroundContrast)) {
            return false;
        }
        if (!c0_2.c(this.loadingPlaceholder, extendedColorScheme.loadingPlaceholder)) {
            return false;
        }
        if (!c0_2.c(this.blue, extendedColorScheme.blue)) {
            return false;
        }
        if (!c0_2.c(this.blueSecondary, extendedColorScheme.blueSecondary)) {
            return false;
        }
        if (!c0_2.c(this.blueTertiary, extendedColorScheme.blueTertiary)) {
            return false;
        }
        if (!c0_2.c(this.subscriptionPremium, extendedColorScheme.subscriptionPremium)) {
            return false;
        }
        if (!c0_2.c(this.subscriptionPremiumFillPrimary, extendedColorScheme.subscriptionPremiumFillPrimary)) {
            return false;
        }
        if (!c0_2.c(this.subscriptionPremiumFillSecondary, extendedColorScheme.subscriptionPremiumFillSecondary)) {
            return false;
        }
        if (!c0_2.c(this.subscriptionPremiumFillTertiary, extendedColorScheme.subscriptionPremiumFillTertiary)) {
            return false;
        }
        if (!c0_2.c(this.subscriptionPremiumFillQuarternary, extendedColorScheme.subscriptionPremiumFillQuarternary)) {
            return false;
        }
        if (!c0_2.c(this.subscriptionPremiumFillQuarternaryNoAlpha, extendedColorScheme.subscriptionPremiumFillQuarternaryNoAlpha)) {
            return false;
        }
        if (!c0_2.c(this.indicatorEmergency, extendedColorScheme.indicatorEmergency)) {
            return false;
        }
        if (!c0_2.c(this.indicatorFeatured, extendedColorScheme.indicatorFeatured)) {
            return false;
        }
        if (!c0_2.c(this.statusOnTimePrimary, extendedColorScheme.statusOnTimePrimary)) {
            return false;
        }
        if (!c0_2.c(this.statusOnTimeSecondary, extendedColorScheme.statusOnTimeSecondary)) {
            return false;
        }
        if (!c0_2.c(this.statusEarlyPrimary, extendedColorScheme.statusEarlyPrimary)) {
            return false;
        }
        if (!c0_2.c(this.statusEarlySecondary, extendedColorScheme.statusEarlySecondary)) {
            return false;
        }
        if (!c0_2.c(this.statusEarlyPill, extendedColorScheme.statusEarlyPill)) {
            return false;
        }
        if (!c0_2.c(this.statusDelayedPrimary, extendedColorScheme.statusDelayedPrimary)) {
            return false;
        }
        if (!c0_2.c(this.statusDelayedSecondary, extendedColorScheme.statusDelayedSecondary)) {
            return false;
        }
        if (!c0_2.c(this.statusDelayedPill, extendedColorScheme.statusDelayedPill)) {
            return false;
        }
        if (!c0_2.c(this.statusScheduledPrimary, extendedColorScheme.statusScheduledPrimary)) {
            return false;
        }
        if (!c0_2.c(this.statusScheduledSecondary, extendedColorScheme.statusScheduledSecondary)) {
            return false;
        }
        if (!c0_2.c(this.statusScheduledPill, extendedColorScheme.statusScheduledPill)) {
            return false;
        }
        if (!c0_2.c(this.statusCancelledPrimary, extendedColorScheme.statusCancelledPrimary)) {
            return false;
        }
        if (!c0_2.c(this.statusCancelledSecondary, extendedColorScheme.statusCancelledSecondary)) {
            return false;
        }
        if (!c0_2.c(this.statusCancelledPill, extendedColorScheme.statusCancelledPill)) {
            return false;
        }
        if (!c0_2.c(this.statusDivertedPrimary, extendedColorScheme.statusDivertedPrimary)) {
            return false;
        }
        if (!c0_2.c(this.statusDivertedSecondary, extendedColorScheme.statusDivertedSecondary)) {
            return false;
        }
        if (!c0_2.c(this.statusDivertedPill, extendedColorScheme.statusDivertedPill)) {
            return false;
        }
        if (!c0_2.c(this.dataAltitude, extendedColorScheme.dataAltitude)) {
            return false;
        }
        if (!c0_2.c(this.dataSpeed, extendedColorScheme.dataSpeed)) {
            return false;
        }
        if (!c0_2.c(this.sheetHandle, extendedColorScheme.sheetHandle)) {
            return false;
        }
        if (!c0_2.c(this.systemBarProtection, extendedColorScheme.systemBarProtection)) {
            return false;
        }
        if (!c0_2.c(this.liveFill, extendedColorScheme.liveFill)) {
            return false;
        }
        if (!c0_2.c(this.liveLabel, extendedColorScheme.liveLabel)) {
            return false;
        }
        if (!c0_2.c(this.emergencyFill, extendedColorScheme.emergencyFill)) {
            return false;
        }
        if (!c0_2.c(this.emergencyLabel, extendedColorScheme.emergencyLabel)) {
            return false;
        }
        if (!c0_2.c(this.mapToggle, extendedColorScheme.mapToggle)) {
            return false;
        }
        if (!c0_2.c(this.backgroundCardPrimary, extendedColorScheme.backgroundCardPrimary)) {
            return false;
        }
        if (!c0_2.c(this.backgroundCardSecondary, extendedColorScheme.backgroundCardSecondary)) {
            return false;
        }
        if (!c0_2.c(this.dataFlagContainer, extendedColorScheme.dataFlagContainer)) {
            return false;
        }
        // The last constructor color and both fixed colors are joined into one condition. All
        // three must match for true.
        if (c0_2.c(this.dataFlagContent, extendedColorScheme.dataFlagContent) && c0_2.c(this.santaPrimary, extendedColorScheme.santaPrimary) && c0_2.c(this.santaSecondary, extendedColorScheme.santaSecondary)) {
            return true;
        }
        return false;
    }

    /**
     * Starts from primary's Long.hashCode times 31. Each later color is folded in through f2_2.a
     * with 31 and the color, in the same order as equals. santaSecondary's Long.hashCode is added
     * at the end with no further multiply. This method must use exactly the field set that equals
     * compares, so equal schemes produce equal hashes. Reordering the fields changes the hash
     * values but not equality.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(this.santaSecondary) + f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(f2_2.a(Long.hashCode(this.primary) * 31, 31, this.secondary), 31, this.tertiary), 31, this.quarternary), 31, this.backgroundSecondary), 31, this.backgroundTertiary), 31, this.backgroundContrast), 31, this.onBackgroundContrast), 31, this.loadingPlaceholder), 31, this.blue), 31, this.blueSecondary), 31, this.blueTertiary), 31, this.subscriptionPremium), 31, this.subscriptionPremiumFillPrimary), 31, this.subscriptionPremiumFillSecondary), 31, this.subscriptionPremiumFillTertiary), 31, this.subscriptionPremiumFillQuarternary), 31, this.subscriptionPremiumFillQuarternaryNoAlpha), 31, this.indicatorEmergency), 31, this.indicatorFeatured), 31, this.statusOnTimePrimary), 31, this.statusOnTimeSecondary), 31, this.statusEarlyPrimary), 31, this.statusEarlySecondary), 31, this.statusEarlyPill), 31, this.statusDelayedPrimary), 31, this.statusDelayedSecondary), 31, this.statusDelayedPill), 31, this.statusScheduledPrimary), 31, this.statusScheduledSecondary), 31, this.statusScheduledPill), 31, this.statusCancelledPrimary), 31, this.statusCancelledSecondary), 31, this.statusCancelledPill), 31, this.statusDivertedPrimary), 31, this.statusDivertedSecondary), 31, this.statusDivertedPill), 31, this.dataAltitude), 31, this.dataSpeed), 31, this.sheetHandle), 31, this.systemBarProtection), 31, this.liveFill), 31, this.liveLabel), 31, this.emergencyFill), 31, this.emergencyLabel), 31, this.mapToggle), 31, this.backgroundCardPrimary), 31, this.backgroundCardSecondary), 31, this.dataFlagContainer), 31, this.dataFlagContent), 31, this.santaPrimary);
    }

    /**
     * Lists the fields in constructor order, each formatted through c0_2.i, with the two fixed
     * colors last. The labels are literal strings, so renaming a field does not update its label
     * here.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExtendedColorScheme(primary=");
        sb.append(c0_2.i(this.primary));
        sb.append(", secondary=");
        sb.append(c0_2.i(this.secondary));
        sb.append(", tertiary=");
        sb.append(c0_2.i(this.tertiary));
        sb.append(", quarternary=");
        sb.append(c0_2.i(this.quarternary));
        sb.append(", backgroundSecondary=");
        sb.append(c0_2.i(this.backgroundSecondary));
        sb.append(", backgroundTertiary=");
        sb.append(c0_2.i(this.backgroundTertiary));
        sb.append(", backgroundContrast=");
        sb.append(c0_2.i(this.backgroundContrast));
        sb.append(", onBackgroundContrast=");
        sb.append(c0_2.i(this.onBackgroundContrast));
        sb.append(", loadingPlaceholder=");
        sb.append(c0_2.i(this.loadingPlaceholder));
        sb.append(", blue=");
        sb.append(c0_2.i(this.blue));
        sb.append(", blueSecondary=");
        sb.append(c0_2.i(this.blueSecondary));
        sb.append(", blueTertiary=");
        sb.append(c0_2.i(this.blueTertiary));
        sb.append(", subscriptionPremium=");
        sb.append(c0_2.i(this.subscriptionPremium));
        sb.append(", subscriptionPremiumFillPrimary=");
        sb.append(c0_2.i(this.subscriptionPremiumFillPrimary));
        sb.append(", subscriptionPremiumFillSecondary=");
        sb.append(c0_2.i(this.subscriptionPremiumFillSecondary));
        sb.append(", subscriptionPremiumFillTertiary=");
        sb.append(c0_2.i(this.subscriptionPremiumFillTertiary));
        sb.append(", subscriptionPremiumFillQuarternary=");
        sb.append(c0_2.i(this.subscriptionPremiumFillQuarternary));
        sb.append(", subscriptionPremiumFillQuarternaryNoAlpha=");
        sb.append(c0_2.i(this.subscriptionPremiumFillQuarternaryNoAlpha));
        sb.append(", indicatorEmergency=");
        sb.append(c0_2.i(this.indicatorEmergency));
        sb.append(", indicatorFeatured=");
        sb.append(c0_2.i(this.indicatorFeatured));
        sb.append(", statusOnTimePrimary=");
        sb.append(c0_2.i(this.statusOnTimePrimary));
        sb.append(", statusOnTimeSecondary=");
        sb.append(c0_2.i(this.statusOnTimeSecondary));
        sb.append(", statusEarlyPrimary=");
        sb.append(c0_2.i(this.statusEarlyPrimary));
        sb.append(", statusEarlySecondary=");
        sb.append(c0_2.i(this.statusEarlySecondary));
        sb.append(", statusEarlyPill=");
        sb.append(c0_2.i(this.statusEarlyPill));
        sb.append(", statusDelayedPrimary=");
        sb.append(c0_2.i(this.statusDelayedPrimary));
        sb.append(", statusDelayedSecondary=");
        sb.append(c0_2.i(this.statusDelayedSecondary));
        sb.append(", statusDelayedPill=");
        sb.append(c0_2.i(this.statusDelayedPill));
        sb.append(", statusScheduledPrimary=");
        sb.append(c0_2.i(this.statusScheduledPrimary));
        sb.append(", statusScheduledSecondary=");
        sb.append(c0_2.i(this.statusScheduledSecondary));
        sb.append(", statusScheduledPill=");
        sb.append(c0_2.i(this.statusScheduledPill));
        sb.append(", statusCancelledPrimary=");
        sb.append(c0_2.i(this.statusCancelledPrimary));
        sb.append(", statusCancelledSecondary=");
        sb.append(c0_2.i(this.statusCancelledSecondary));
        sb.append(", statusCancelledPill=");
        sb.append(c0_2.i(this.statusCancelledPill));
        sb.append(", statusDivertedPrimary=");
        sb.append(c0_2.i(this.statusDivertedPrimary));
        sb.append(", statusDivertedSecondary=");
        sb.append(c0_2.i(this.statusDivertedSecondary));
        sb.append(", statusDivertedPill=");
        sb.append(c0_2.i(this.statusDivertedPill));
        sb.append(", dataAltitude=");
        sb.append(c0_2.i(this.dataAltitude));
        sb.append(", dataSpeed=");
        sb.append(c0_2.i(this.dataSpeed));
        sb.append(", sheetHandle=");
        sb.append(c0_2.i(this.sheetHandle));
        sb.append(", systemBarProtection=");
        sb.append(c0_2.i(this.systemBarProtection));
        sb.append(", liveFill=");
        sb.append(c0_2.i(this.liveFill));
        sb.append(", liveLabel=");
        sb.append(c0_2.i(this.liveLabel));
        sb.append(", emergencyFill=");
        sb.append(c0_2.i(this.emergencyFill));
        sb.append(", emergencyLabel=");
        sb.append(c0_2.i(this.emergencyLabel));
        sb.append(", mapToggle=");
        sb.append(c0_2.i(this.mapToggle));
        sb.append(", backgroundCardPrimary=");
        sb.append(c0_2.i(this.backgroundCardPrimary));
        sb.append(", backgroundCardSecondary=");
        sb.append(c0_2.i(this.backgroundCardSecondary));
        sb.append(", dataFlagContainer=");
        sb.append(c0_2.i(this.dataFlagContainer));
        sb.append(", dataFlagContent=");
        sb.append(c0_2.i(this.dataFlagContent));
        sb.append(", santaPrimary=");
        sb.append(c0_2.i(this.santaPrimary));
        sb.append(", santaSecondary=");
        sb.append(c0_2.i(this.santaSecondary));
        sb.append(')');
        return sb.toString();
    }

    /** Compose's Color members on packed colours: Unspecified, equality and toString. */
    private static final class c0_2 {
        static final long j = JavaColors.colorUnspecified();

        static boolean c(long a, long b) {
            return a == b;
        }

        static String i(long color) {
            return JavaColors.colorToString(color);
        }
    }

    /** Compose's Color(long) factory. */
    private static final class e0_2 {
        static long c(long argb) {
            return androidx.compose.ui.graphics.ColorKt.Color(argb);
        }
    }

    /** One hashCode step: (hash + the colour's hash) times the multiplier. */
    private static final class f2_2 {
        static int a(int hash, int multiplier, long color) {
            return (hash + Long.hashCode(color)) * multiplier;
        }
    }
}
