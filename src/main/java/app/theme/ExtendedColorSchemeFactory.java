/*
 * Builds an ExtendedColorScheme for one combination of dark mode and high contrast each time
 * invoke() is called. It first obtains a themed Context and reads most colors from that context's
 * color resources. It then derives four premium fills by alpha and picks the remaining colors from
 * constants chosen by dark alone. The three fields are set once in the constructor and only read
 * by invoke().
 */
package app.theme;

import android.content.Context;
import androidx.compose.ui.graphics.ColorKt;


import kotlin.jvm.functions.Function0;

/**
 * Implementing the raw Kotlin Function0 lets this object be passed wherever a no-argument lambda
 * is expected. For that reason invoke() returns Object, and callers must cast the result to
 * ExtendedColorScheme.
 */
public final class ExtendedColorSchemeFactory implements Function0 {
    public final Context context;
    public final boolean dark;
    public final boolean highContrast;

    public ExtendedColorSchemeFactory(Context context, boolean dark, boolean highContrast) {
        this.context = context;
        this.dark = dark;
        this.highContrast = highContrast;
    }

    @Override
    public final Object invoke() {
        boolean dark = this.dark;
        // All resource lookups below go through this themed context rather than this.context. This
        // is the only place highContrast is used, so it reaches only the resource-based colors.
        Context createThemedContext = PlaneFinderTheme.createThemedContext(this.context, dark, this.highContrast);
        // Context.getColor returns an ARGB int, which ColorKt.Color(int) converts to the long
        // color form the scheme stores.
        long primary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.pf_primary));
        long secondary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.pf_secondary));
        long tertiary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.pf_tertiary));
        long quarternary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.pf_quarternary));
        long backgroundSecondary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.background_secondary));
        long backgroundTertiary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.background_tertiary));
        long backgroundContrast = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.background_contrast));
        long onBackgroundContrast = JavaColors.colorWhite();
        long loadingPlaceholder = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.loading_placeholder));
        long blue = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.active));
        long blueSecondary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.active_tertiary));
        long blueTertiary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.active_quarternary));
        long subscriptionPremium = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.subscription_premium));
        // Each premium fill passes an alpha and subscriptionPremium to JavaColors.colorWithAlpha.
        // Dark mode uses about double the light alpha, for example 0.36 against 0.2 for the
        // primary fill and 0.18 against 0.08 for the quarternary fill.
        long subscriptionPremiumFillPrimary = JavaColors.colorWithAlpha(dark ? 0.36f : 0.2f, subscriptionPremium);
        long subscriptionPremiumFillSecondary = JavaColors.colorWithAlpha(dark ? 0.32f : 0.16f, subscriptionPremium);
        long subscriptionPremiumFillTertiary = JavaColors.colorWithAlpha(dark ? 0.24f : 0.12f, subscriptionPremium);
        long subscriptionPremiumFillQuarternary = JavaColors.colorWithAlpha(dark ? 0.18f : 0.08f, subscriptionPremium);
        // Fixed per-mode constants rather than a value derived from subscriptionPremium, so a
        // change to that resource does not reach this color.
        long subscriptionPremiumFillQuarternaryNoAlpha = ColorKt.Color(dark ? 4279908908L : 4293655026L);
        long indicatorEmergency = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.indicator_emergency));
        long indicatorFeatured = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.indicator_featured));
        long statusOnTimePrimary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_ontime_primary));
        long statusOnTimeSecondary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_ontime_secondary));
        long statusEarlyPrimary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_early_primary));
        long statusEarlySecondary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_early_secondary));
        long statusEarlyPill = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_early_pill));
        long statusDelayedPrimary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_delayed_primary));
        long statusDelayedSecondary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_delayed_secondary));
        long statusDelayedPill = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_delayed_pill));
        long statusScheduledPrimary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_scheduled_primary));
        long statusScheduledSecondary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_scheduled_secondary));
        long statusScheduledPill = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_scheduled_pill));
        long statusCancelledPrimary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_cancelled_primary));
        long statusCancelledSecondary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_cancelled_secondary));
        long statusCancelledPill = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_cancelled_pill));
        long statusDivertedPrimary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_diverted_primary));
        long statusDivertedSecondary = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_diverted_secondary));
        long statusDivertedPill = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.status_diverted_pill));
        long dataAltitude = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.data_altitude));
        long dataSpeed = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.data_speed));
        long toggle = ColorKt.Color(createThemedContext.getColor(com.dorvenia.planefinder.R.color.toggle));
        // From here on, colors depend only on dark. Constants that fit in an int use
        // ColorKt.Color(int), while those above Integer.MAX_VALUE need an L suffix and the long
        // overload.
        long sheetHandle = ColorKt.Color(dark ? 1728053247 : 1718776434);
        long systemBarProtection = ColorKt.Color(dark ? 2149260059L : 3875536895L);
        long liveFill = dark ? ColorKt.Color(872329476) : ColorKt.Color(4294881540L);
        // The condition is negated here, so the first constant is the light-mode value and the
        // second the dark-mode value, the reverse of the neighbouring lines.
        long liveLabel = ColorKt.Color(!dark ? 4278190080L : 4294881540L);
        long emergencyFill = dark ? ColorKt.Color(870454826) : ColorKt.Color(4294757070L);
        long emergencyLabel = ColorKt.Color(dark ? 4294409607L : 4290248725L);
        long backgroundCardPrimary = ColorKt.Color(dark ? 4279374354L : 4294111991L);
        long backgroundCardSecondary = ColorKt.Color(dark ? 4280953386L : 4294967295L);
        long dataFlagContainer = ColorKt.Color(dark ? 4282003456L : 4294965473L);
        long dataFlagContent = ColorKt.Color(dark ? 4294231884L : 4287262208L);
        // Arguments must follow the constructor's parameter order; toggle lands in the mapToggle
        // slot. defaults is 0, so no color from primary to statusCancelledPrimary is replaced.
        // defaults2 is 786432, which is 0xC0000 with bits 0x40000 and 0x80000 set; both lie above
        // 0x20000, the highest bit the constructor tests, so every color passed here is kept.
        ExtendedColorScheme extendedColorScheme = new ExtendedColorScheme(primary, secondary, tertiary, quarternary, backgroundSecondary, backgroundTertiary, backgroundContrast, onBackgroundContrast, loadingPlaceholder, blue, blueSecondary, blueTertiary, subscriptionPremium, subscriptionPremiumFillPrimary, subscriptionPremiumFillSecondary, subscriptionPremiumFillTertiary, subscriptionPremiumFillQuarternary, subscriptionPremiumFillQuarternaryNoAlpha, indicatorEmergency, indicatorFeatured, statusOnTimePrimary, statusOnTimeSecondary, statusEarlyPrimary, statusEarlySecondary, statusEarlyPill, statusDelayedPrimary, statusDelayedSecondary, statusDelayedPill, statusScheduledPrimary, statusScheduledSecondary, statusScheduledPill, statusCancelledPrimary, statusCancelledSecondary, statusCancelledPill, statusDivertedPrimary, statusDivertedSecondary, statusDivertedPill, dataAltitude, dataSpeed, sheetHandle, systemBarProtection, liveFill, liveLabel, emergencyFill, emergencyLabel, toggle, backgroundCardPrimary, backgroundCardSecondary, dataFlagContainer, dataFlagContent, 0, 786432);
        return extendedColorScheme;
    }
}
