/*
 * Holds an immutable set of fifty-two colors, each stored as a long produced by ColorKt.Color or
 * JavaColors, which ExtendedColorSchemeAccessor reads back by casting the result of
 * Composer.consume. The constructor takes fifty colors plus two int bitmasks. A set bit swaps the
 * matching color for JavaColors.colorUnspecified(), and two further colors are fixed inside the
 * constructor. equals, hashCode and toString all walk the same fifty-two fields in the same order.
 * Adding or renaming a color therefore means touching the constructor, all three of those methods
 * and the single constructor call in ExtendedColorSchemeFactory.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;



/**
 * Every field is public and final and is assigned once in the constructor, so an instance cannot
 * change after it is built. Each long is a color value as returned by ColorKt.Color, and the
 * methods below compare and hash it as a plain 64-bit number.
 */
public final class ExtendedColorScheme {
    /**
     * Fields are declared in alphabetical order, but the constructor, equals, hashCode and
     * toString all use parameter order, so look fields up by name rather than by position.
     */
    public final long backgroundCardPrimary;
    public final long backgroundCardSecondary;
    public final long backgroundContrast;
    public final long backgroundSecondary;
    public final long backgroundTertiary;
    /**
     * The factory fills this and the next two from the active, active_tertiary and
     * active_quarternary color resources, so these names do not map one to one onto resource
     * names.
     */
    public final long blue;
    public final long blueSecondary;
    public final long blueTertiary;
    /**
     * The factory reads this from a theme resource, so it follows both dark mode and high
     * contrast. dataFlagContainer and dataFlagContent, by contrast, come from fixed per-mode
     * constants.
     */
    public final long dataAltitude;
    public final long dataFlagContainer;
    public final long dataFlagContent;
    public final long dataSpeed;
    public final long emergencyFill;
    public final long emergencyLabel;
    public final long indicatorEmergency;
    public final long indicatorFeatured;
    /**
     * In the factory, liveFill and emergencyFill use the int overload of ColorKt.Color in dark
     * mode and the long overload in light mode. Both overloads yield the same long color form
     * stored here.
     */
    public final long liveFill;
    public final long liveLabel;
    public final long loadingPlaceholder;
    /**
     * The factory passes its toggle resource color into this slot. In the parameter list it sits
     * after emergencyLabel and before backgroundCardPrimary, and it is governed by bit 0x2000 of
     * defaults2.
     */
    public final long mapToggle;
    /**
     * The factory sets this to JavaColors.colorWhite() in both light and dark mode instead of
     * reading a resource.
     */
    public final long onBackgroundContrast;
    public final long primary;
    public final long quarternary;
    /**
     * santaPrimary and santaSecondary are not constructor parameters. The constructor assigns them
     * fixed values, so every instance holds the same pair and neither bitmask can replace them.
     */
    public final long santaPrimary;
    public final long santaSecondary;
    public final long secondary;
    /**
     * Not read from a resource. The factory picks one of two constants by dark mode alone, so high
     * contrast does not affect it.
     */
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
    /**
     * The four premium fill fields other than subscriptionPremiumFillQuarternaryNoAlpha are built
     * by the factory by passing subscriptionPremium and a per-mode alpha to
     * JavaColors.colorWithAlpha.
     */
    public final long subscriptionPremiumFillPrimary;
    public final long subscriptionPremiumFillQuarternary;
    /**
     * Unlike the other premium fills, the factory gives this a fixed color per mode instead of
     * deriving it from subscriptionPremium, so changing the premium resource leaves it unchanged.
     */
    public final long subscriptionPremiumFillQuarternaryNoAlpha;
    public final long subscriptionPremiumFillSecondary;
    public final long subscriptionPremiumFillTertiary;
    public final long systemBarProtection;
    public final long tertiary;

    /**
     * The fifty long parameters share one type, so a swapped pair compiles without error; the
     * factory's call must match this order exactly. Bit n of defaults, counting from bit 0,
     * controls the (n+1)th color, primary through statusCancelledPrimary. Bit n of defaults2 does
     * the same for statusCancelledSecondary through dataFlagContent. For example, defaults = 0x3
     * with defaults2 = 0x20 replaces primary, secondary and dataAltitude and keeps the other
     * forty-seven arguments.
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
        this.primary = (defaults & 1) != 0 ? JavaColors.colorUnspecified() : primary;
        this.secondary = (defaults & 2) != 0 ? JavaColors.colorUnspecified() : secondary;
        this.tertiary = (defaults & 4) != 0 ? JavaColors.colorUnspecified() : tertiary;
        this.quarternary = (defaults & 8) != 0 ? JavaColors.colorUnspecified() : quarternary;
        this.backgroundSecondary = (defaults & 0x10) != 0 ? JavaColors.colorUnspecified() : backgroundSecondary;
        this.backgroundTertiary = (defaults & 0x20) != 0 ? JavaColors.colorUnspecified() : backgroundTertiary;
        this.backgroundContrast = (defaults & 0x40) != 0 ? JavaColors.colorUnspecified() : backgroundContrast;
        this.onBackgroundContrast = (defaults & 0x80) != 0 ? JavaColors.colorUnspecified() : onBackgroundContrast;
        this.loadingPlaceholder = (defaults & 0x100) != 0 ? JavaColors.colorUnspecified() : loadingPlaceholder;
        this.blue = (defaults & 0x200) != 0 ? JavaColors.colorUnspecified() : blue;
        this.blueSecondary = (defaults & 0x400) != 0 ? JavaColors.colorUnspecified() : blueSecondary;
        this.blueTertiary = (defaults & 0x800) != 0 ? JavaColors.colorUnspecified() : blueTertiary;
        this.subscriptionPremium = (defaults & 0x1000) != 0 ? JavaColors.colorUnspecified() : subscriptionPremium;
        this.subscriptionPremiumFillPrimary = (defaults & 0x2000) != 0 ? JavaColors.colorUnspecified() : subscriptionPremiumFillPrimary;
        this.subscriptionPremiumFillSecondary = (defaults & 0x4000) != 0 ? JavaColors.colorUnspecified() : subscriptionPremiumFillSecondary;
        this.subscriptionPremiumFillTertiary = (defaults & 0x8000) != 0 ? JavaColors.colorUnspecified() : subscriptionPremiumFillTertiary;
        this.subscriptionPremiumFillQuarternary = (defaults & 0x10000) != 0 ? JavaColors.colorUnspecified()
                : subscriptionPremiumFillQuarternary;
        this.subscriptionPremiumFillQuarternaryNoAlpha = (defaults & 0x20000) != 0 ? JavaColors.colorUnspecified()
                : subscriptionPremiumFillQuarternaryNoAlpha;
        this.indicatorEmergency = (defaults & 0x40000) != 0 ? JavaColors.colorUnspecified() : indicatorEmergency;
        this.indicatorFeatured = (defaults & 0x80000) != 0 ? JavaColors.colorUnspecified() : indicatorFeatured;
        // Each status group runs Primary, Secondary, then Pill, except on-time, which has no pill.
        // Bit positions therefore do not line up in groups of three: on-time takes 0x100000 and
        // 0x200000, and early starts at 0x400000.
        this.statusOnTimePrimary = (defaults & 0x100000) != 0 ? JavaColors.colorUnspecified() : statusOnTimePrimary;
        this.statusOnTimeSecondary = (defaults & 0x200000) != 0 ? JavaColors.colorUnspecified() : statusOnTimeSecondary;
        this.statusEarlyPrimary = (defaults & 0x400000) != 0 ? JavaColors.colorUnspecified() : statusEarlyPrimary;
        this.statusEarlySecondary = (defaults & 0x800000) != 0 ? JavaColors.colorUnspecified() : statusEarlySecondary;
        this.statusEarlyPill = (defaults & 0x1000000) != 0 ? JavaColors.colorUnspecified() : statusEarlyPill;
        this.statusDelayedPrimary = (defaults & 0x2000000) != 0 ? JavaColors.colorUnspecified() : statusDelayedPrimary;
        this.statusDelayedSecondary = (defaults & 0x4000000) != 0 ? JavaColors.colorUnspecified() : statusDelayedSecondary;
        this.statusDelayedPill = (defaults & 0x8000000) != 0 ? JavaColors.colorUnspecified() : statusDelayedPill;
        this.statusScheduledPrimary = (defaults & 0x10000000) != 0 ? JavaColors.colorUnspecified() : statusScheduledPrimary;
        this.statusScheduledSecondary = (defaults & 0x20000000) != 0 ? JavaColors.colorUnspecified() : statusScheduledSecondary;
        this.statusScheduledPill = (defaults & 0x40000000) != 0 ? JavaColors.colorUnspecified() : statusScheduledPill;
        // 0x80000000 is the sign bit of an int, so this test is true exactly when defaults is
        // negative. defaults = -1 sets all 32 bits and replaces every color from primary to
        // statusCancelledPrimary.
        this.statusCancelledPrimary = (defaults & 0x80000000) != 0 ? JavaColors.colorUnspecified() : statusCancelledPrimary;
        // defaults has no bits left, so numbering restarts at 1 in defaults2 for the remaining
        // eighteen colors. The highest bit tested is 0x20000, and any higher bits of defaults2
        // have no effect.
        this.statusCancelledSecondary = (defaults2 & 1) != 0 ? JavaColors.colorUnspecified() : statusCancelledSecondary;
        this.statusCancelledPill = (defaults2 & 2) != 0 ? JavaColors.colorUnspecified() : statusCancelledPill;
        this.statusDivertedPrimary = (defaults2 & 4) != 0 ? JavaColors.colorUnspecified() : statusDivertedPrimary;
        this.statusDivertedSecondary = (defaults2 & 8) != 0 ? JavaColors.colorUnspecified() : statusDivertedSecondary;
        this.statusDivertedPill = (defaults2 & 0x10) != 0 ? JavaColors.colorUnspecified() : statusDivertedPill;
        this.dataAltitude = (defaults2 & 0x20) != 0 ? JavaColors.colorUnspecified() : dataAltitude;
        this.dataSpeed = (defaults2 & 0x40) != 0 ? JavaColors.colorUnspecified() : dataSpeed;
        this.sheetHandle = (defaults2 & 0x80) != 0 ? JavaColors.colorUnspecified() : sheetHandle;
        this.systemBarProtection = (defaults2 & 0x100) != 0 ? JavaColors.colorUnspecified() : systemBarProtection;
        this.liveFill = (defaults2 & 0x200) != 0 ? JavaColors.colorUnspecified() : liveFill;
        this.liveLabel = (defaults2 & 0x400) != 0 ? JavaColors.colorUnspecified() : liveLabel;
        this.emergencyFill = (defaults2 & 0x800) != 0 ? JavaColors.colorUnspecified() : emergencyFill;
        this.emergencyLabel = (defaults2 & 0x1000) != 0 ? JavaColors.colorUnspecified() : emergencyLabel;
        this.mapToggle = (defaults2 & 0x2000) != 0 ? JavaColors.colorUnspecified() : mapToggle;
        this.backgroundCardPrimary = (defaults2 & 0x4000) != 0 ? JavaColors.colorUnspecified() : backgroundCardPrimary;
        this.backgroundCardSecondary = (defaults2 & 0x8000) != 0 ? JavaColors.colorUnspecified() : backgroundCardSecondary;
        this.dataFlagContainer = (defaults2 & 0x10000) != 0 ? JavaColors.colorUnspecified() : dataFlagContainer;
        this.dataFlagContent = (defaults2 & 0x20000) != 0 ? JavaColors.colorUnspecified() : dataFlagContent;
        // These are assigned last and with no bitmask check, so even defaults2 = -1 leaves them at
        // these constants. equals and hashCode still include them, but because every instance
        // receives the same pair, those two comparisons can never differ.
        this.santaPrimary = ColorKt.Color(4287955481L);
        this.santaSecondary = ColorKt.Color(4293250513L);
    }

    /**
     * Compares every color with ==, in constructor order, followed by the two fixed colors,
     * and returns false at the first mismatch. An object of any other class, including null, fails
     * the instanceof test and is unequal. Adding a field here without adding it to hashCode keeps
     * the contract. Adding it to hashCode only does not.
     */
    @Override
    public final boolean equals(Object obj) {
        // A reference to the same object skips all fifty-two comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so no separate null check is needed. Because the class is
        // final, no subclass can make equality asymmetric.
        if (!(obj instanceof ExtendedColorScheme)) {
            return false;
        }
        // The cast cannot fail once the instanceof test above has passed.
        ExtendedColorScheme extendedColorScheme = (ExtendedColorScheme) obj;
        // Each test uses == on the raw long, so two colors match only when their stored values are
        // bit-for-bit identical. Colors that look alike but have different stored values compare
        // unequal.
        if (this.primary != extendedColorScheme.primary) {
            return false;
        }
        if (this.secondary != extendedColorScheme.secondary) {
            return false;
        }
        if (this.tertiary != extendedColorScheme.tertiary) {
            return false;
        }
        if (this.quarternary != extendedColorScheme.quarternary) {
            return false;
        }
        if (this.backgroundSecondary != extendedColorScheme.backgroundSecondary) {
            return false;
        }
        if (this.backgroundTertiary != extendedColorScheme.backgroundTertiary) {
            return false;
        }
        if (this.backgroundContrast != extendedColorScheme.backgroundContrast) {
            return false;
        }
        if (this.onBackgroundContrast != extendedColorScheme.onBackgroundContrast) {
            return false;
        }
        if (this.loadingPlaceholder != extendedColorScheme.loadingPlaceholder) {
            return false;
        }
        if (this.blue != extendedColorScheme.blue) {
            return false;
        }
        if (this.blueSecondary != extendedColorScheme.blueSecondary) {
            return false;
        }
        if (this.blueTertiary != extendedColorScheme.blueTertiary) {
            return false;
        }
        if (this.subscriptionPremium != extendedColorScheme.subscriptionPremium) {
            return false;
        }
        if (this.subscriptionPremiumFillPrimary != extendedColorScheme.subscriptionPremiumFillPrimary) {
            return false;
        }
        if (this.subscriptionPremiumFillSecondary != extendedColorScheme.subscriptionPremiumFillSecondary) {
            return false;
        }
        if (this.subscriptionPremiumFillTertiary != extendedColorScheme.subscriptionPremiumFillTertiary) {
            return false;
        }
        if (this.subscriptionPremiumFillQuarternary != extendedColorScheme.subscriptionPremiumFillQuarternary) {
            return false;
        }
        if (this.subscriptionPremiumFillQuarternaryNoAlpha != extendedColorScheme.subscriptionPremiumFillQuarternaryNoAlpha) {
            return false;
        }
        if (this.indicatorEmergency != extendedColorScheme.indicatorEmergency) {
            return false;
        }
        if (this.indicatorFeatured != extendedColorScheme.indicatorFeatured) {
            return false;
        }
        if (this.statusOnTimePrimary != extendedColorScheme.statusOnTimePrimary) {
            return false;
        }
        if (this.statusOnTimeSecondary != extendedColorScheme.statusOnTimeSecondary) {
            return false;
        }
        if (this.statusEarlyPrimary != extendedColorScheme.statusEarlyPrimary) {
            return false;
        }
        if (this.statusEarlySecondary != extendedColorScheme.statusEarlySecondary) {
            return false;
        }
        if (this.statusEarlyPill != extendedColorScheme.statusEarlyPill) {
            return false;
        }
        if (this.statusDelayedPrimary != extendedColorScheme.statusDelayedPrimary) {
            return false;
        }
        if (this.statusDelayedSecondary != extendedColorScheme.statusDelayedSecondary) {
            return false;
        }
        if (this.statusDelayedPill != extendedColorScheme.statusDelayedPill) {
            return false;
        }
        if (this.statusScheduledPrimary != extendedColorScheme.statusScheduledPrimary) {
            return false;
        }
        if (this.statusScheduledSecondary != extendedColorScheme.statusScheduledSecondary) {
            return false;
        }
        if (this.statusScheduledPill != extendedColorScheme.statusScheduledPill) {
            return false;
        }
        if (this.statusCancelledPrimary != extendedColorScheme.statusCancelledPrimary) {
            return false;
        }
        if (this.statusCancelledSecondary != extendedColorScheme.statusCancelledSecondary) {
            return false;
        }
        if (this.statusCancelledPill != extendedColorScheme.statusCancelledPill) {
            return false;
        }
        if (this.statusDivertedPrimary != extendedColorScheme.statusDivertedPrimary) {
            return false;
        }
        if (this.statusDivertedSecondary != extendedColorScheme.statusDivertedSecondary) {
            return false;
        }
        if (this.statusDivertedPill != extendedColorScheme.statusDivertedPill) {
            return false;
        }
        if (this.dataAltitude != extendedColorScheme.dataAltitude) {
            return false;
        }
        if (this.dataSpeed != extendedColorScheme.dataSpeed) {
            return false;
        }
        if (this.sheetHandle != extendedColorScheme.sheetHandle) {
            return false;
        }
        if (this.systemBarProtection != extendedColorScheme.systemBarProtection) {
            return false;
        }
        if (this.liveFill != extendedColorScheme.liveFill) {
            return false;
        }
        if (this.liveLabel != extendedColorScheme.liveLabel) {
            return false;
        }
        if (this.emergencyFill != extendedColorScheme.emergencyFill) {
            return false;
        }
        if (this.emergencyLabel != extendedColorScheme.emergencyLabel) {
            return false;
        }
        if (this.mapToggle != extendedColorScheme.mapToggle) {
            return false;
        }
        if (this.backgroundCardPrimary != extendedColorScheme.backgroundCardPrimary) {
            return false;
        }
        if (this.backgroundCardSecondary != extendedColorScheme.backgroundCardSecondary) {
            return false;
        }
        if (this.dataFlagContainer != extendedColorScheme.dataFlagContainer) {
            return false;
        }
        // The last three comparisons are merged into one condition. All three must match to return
        // true, and any mismatch falls through to the false below. Since the santa pair is the
        // same in every instance, only dataFlagContent can decide the outcome here.
        if (this.dataFlagContent == extendedColorScheme.dataFlagContent && this.santaPrimary == extendedColorScheme.santaPrimary && this.santaSecondary == extendedColorScheme.santaSecondary) {
            return true;
        }
        return false;
    }

    /**
     * Starts from primary's Long.hashCode times 31. Each later color is folded in through HashSteps.addColor
     * with 31 and the color, in the same order as equals. santaSecondary's Long.hashCode is added
     * at the end with no further multiply. This method must use exactly the field set that equals
     * compares, so equal schemes produce equal hashes. Reordering the fields changes the hash
     * values but not equality.
     */
    @Override
    public final int hashCode() {
        // The innermost addColor call handles secondary and the outermost handles santaPrimary, so
        // reading the nesting from the inside out gives constructor order. Long.hashCode(v) is
        // (int)(v ^ (v >>> 32)), so the high and low halves of each color both affect the result.
        // Adding a color means wrapping one more addColor level in the matching position and
        // adding a comparison in equals.
        return Long.hashCode(this.santaSecondary) + HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(HashSteps.addColor(Long.hashCode(this.primary) * 31, 31, this.secondary), 31, this.tertiary), 31, this.quarternary), 31, this.backgroundSecondary), 31, this.backgroundTertiary), 31, this.backgroundContrast), 31, this.onBackgroundContrast), 31, this.loadingPlaceholder), 31, this.blue), 31, this.blueSecondary), 31, this.blueTertiary), 31, this.subscriptionPremium), 31, this.subscriptionPremiumFillPrimary), 31, this.subscriptionPremiumFillSecondary), 31, this.subscriptionPremiumFillTertiary), 31, this.subscriptionPremiumFillQuarternary), 31, this.subscriptionPremiumFillQuarternaryNoAlpha), 31, this.indicatorEmergency), 31, this.indicatorFeatured), 31, this.statusOnTimePrimary), 31, this.statusOnTimeSecondary), 31, this.statusEarlyPrimary), 31, this.statusEarlySecondary), 31, this.statusEarlyPill), 31, this.statusDelayedPrimary), 31, this.statusDelayedSecondary), 31, this.statusDelayedPill), 31, this.statusScheduledPrimary), 31, this.statusScheduledSecondary), 31, this.statusScheduledPill), 31, this.statusCancelledPrimary), 31, this.statusCancelledSecondary), 31, this.statusCancelledPill), 31, this.statusDivertedPrimary), 31, this.statusDivertedSecondary), 31, this.statusDivertedPill), 31, this.dataAltitude), 31, this.dataSpeed), 31, this.sheetHandle), 31, this.systemBarProtection), 31, this.liveFill), 31, this.liveLabel), 31, this.emergencyFill), 31, this.emergencyLabel), 31, this.mapToggle), 31, this.backgroundCardPrimary), 31, this.backgroundCardSecondary), 31, this.dataFlagContainer), 31, this.dataFlagContent), 31, this.santaPrimary);
    }

    /**
     * Lists the fields in constructor order, each formatted through JavaColors.colorToString, with the two fixed
     * colors last. The labels are literal strings, so renaming a field does not update its label
     * here.
     */
    @Override
    public final String toString() {
        // The builder starts with the class name and the first label, so every later append pair
        // begins with a separator and a label.
        StringBuilder sb = new StringBuilder("ExtendedColorScheme(primary=");
        // Each value goes through JavaColors.colorToString. Nothing in these files parses this
        // output back.
        sb.append(JavaColors.colorToString(this.primary));
        sb.append(", secondary=");
        sb.append(JavaColors.colorToString(this.secondary));
        sb.append(", tertiary=");
        sb.append(JavaColors.colorToString(this.tertiary));
        sb.append(", quarternary=");
        sb.append(JavaColors.colorToString(this.quarternary));
        sb.append(", backgroundSecondary=");
        sb.append(JavaColors.colorToString(this.backgroundSecondary));
        sb.append(", backgroundTertiary=");
        sb.append(JavaColors.colorToString(this.backgroundTertiary));
        sb.append(", backgroundContrast=");
        sb.append(JavaColors.colorToString(this.backgroundContrast));
        sb.append(", onBackgroundContrast=");
        sb.append(JavaColors.colorToString(this.onBackgroundContrast));
        sb.append(", loadingPlaceholder=");
        sb.append(JavaColors.colorToString(this.loadingPlaceholder));
        sb.append(", blue=");
        sb.append(JavaColors.colorToString(this.blue));
        sb.append(", blueSecondary=");
        sb.append(JavaColors.colorToString(this.blueSecondary));
        sb.append(", blueTertiary=");
        sb.append(JavaColors.colorToString(this.blueTertiary));
        sb.append(", subscriptionPremium=");
        sb.append(JavaColors.colorToString(this.subscriptionPremium));
        sb.append(", subscriptionPremiumFillPrimary=");
        sb.append(JavaColors.colorToString(this.subscriptionPremiumFillPrimary));
        sb.append(", subscriptionPremiumFillSecondary=");
        sb.append(JavaColors.colorToString(this.subscriptionPremiumFillSecondary));
        sb.append(", subscriptionPremiumFillTertiary=");
        sb.append(JavaColors.colorToString(this.subscriptionPremiumFillTertiary));
        sb.append(", subscriptionPremiumFillQuarternary=");
        sb.append(JavaColors.colorToString(this.subscriptionPremiumFillQuarternary));
        sb.append(", subscriptionPremiumFillQuarternaryNoAlpha=");
        sb.append(JavaColors.colorToString(this.subscriptionPremiumFillQuarternaryNoAlpha));
        sb.append(", indicatorEmergency=");
        sb.append(JavaColors.colorToString(this.indicatorEmergency));
        sb.append(", indicatorFeatured=");
        sb.append(JavaColors.colorToString(this.indicatorFeatured));
        sb.append(", statusOnTimePrimary=");
        sb.append(JavaColors.colorToString(this.statusOnTimePrimary));
        sb.append(", statusOnTimeSecondary=");
        sb.append(JavaColors.colorToString(this.statusOnTimeSecondary));
        sb.append(", statusEarlyPrimary=");
        sb.append(JavaColors.colorToString(this.statusEarlyPrimary));
        sb.append(", statusEarlySecondary=");
        sb.append(JavaColors.colorToString(this.statusEarlySecondary));
        sb.append(", statusEarlyPill=");
        sb.append(JavaColors.colorToString(this.statusEarlyPill));
        sb.append(", statusDelayedPrimary=");
        sb.append(JavaColors.colorToString(this.statusDelayedPrimary));
        sb.append(", statusDelayedSecondary=");
        sb.append(JavaColors.colorToString(this.statusDelayedSecondary));
        sb.append(", statusDelayedPill=");
        sb.append(JavaColors.colorToString(this.statusDelayedPill));
        sb.append(", statusScheduledPrimary=");
        sb.append(JavaColors.colorToString(this.statusScheduledPrimary));
        sb.append(", statusScheduledSecondary=");
        sb.append(JavaColors.colorToString(this.statusScheduledSecondary));
        sb.append(", statusScheduledPill=");
        sb.append(JavaColors.colorToString(this.statusScheduledPill));
        sb.append(", statusCancelledPrimary=");
        sb.append(JavaColors.colorToString(this.statusCancelledPrimary));
        sb.append(", statusCancelledSecondary=");
        sb.append(JavaColors.colorToString(this.statusCancelledSecondary));
        sb.append(", statusCancelledPill=");
        sb.append(JavaColors.colorToString(this.statusCancelledPill));
        sb.append(", statusDivertedPrimary=");
        sb.append(JavaColors.colorToString(this.statusDivertedPrimary));
        sb.append(", statusDivertedSecondary=");
        sb.append(JavaColors.colorToString(this.statusDivertedSecondary));
        sb.append(", statusDivertedPill=");
        sb.append(JavaColors.colorToString(this.statusDivertedPill));
        sb.append(", dataAltitude=");
        sb.append(JavaColors.colorToString(this.dataAltitude));
        sb.append(", dataSpeed=");
        sb.append(JavaColors.colorToString(this.dataSpeed));
        sb.append(", sheetHandle=");
        sb.append(JavaColors.colorToString(this.sheetHandle));
        sb.append(", systemBarProtection=");
        sb.append(JavaColors.colorToString(this.systemBarProtection));
        sb.append(", liveFill=");
        sb.append(JavaColors.colorToString(this.liveFill));
        sb.append(", liveLabel=");
        sb.append(JavaColors.colorToString(this.liveLabel));
        sb.append(", emergencyFill=");
        sb.append(JavaColors.colorToString(this.emergencyFill));
        sb.append(", emergencyLabel=");
        sb.append(JavaColors.colorToString(this.emergencyLabel));
        sb.append(", mapToggle=");
        sb.append(JavaColors.colorToString(this.mapToggle));
        sb.append(", backgroundCardPrimary=");
        sb.append(JavaColors.colorToString(this.backgroundCardPrimary));
        sb.append(", backgroundCardSecondary=");
        sb.append(JavaColors.colorToString(this.backgroundCardSecondary));
        sb.append(", dataFlagContainer=");
        sb.append(JavaColors.colorToString(this.dataFlagContainer));
        sb.append(", dataFlagContent=");
        sb.append(JavaColors.colorToString(this.dataFlagContent));
        sb.append(", santaPrimary=");
        sb.append(JavaColors.colorToString(this.santaPrimary));
        sb.append(", santaSecondary=");
        sb.append(JavaColors.colorToString(this.santaSecondary));
        // This closes the parenthesis opened in the builder's initial string.
        sb.append(')');
        return sb.toString();
    }

    /** One hashCode step: (hash + the colour's hash) times the multiplier. */
    private static final class HashSteps {
        /**
         * The sum and product use int arithmetic, so overflow wraps silently instead of throwing.
         * With hash 31, multiplier 31 and a color whose Long.hashCode is 2, the result is (31 + 2)
         * * 31 = 1023.
         */
        static int addColor(int hash, int multiplier, long color) {
            return (hash + Long.hashCode(color)) * multiplier;
        }
    }
}
