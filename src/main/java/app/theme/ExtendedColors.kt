/*
 * Merges the theme's two colour sources into one object of named roles. ExtendedColors pairs a
 * Material ColorScheme with an ExtendedColorScheme that stores its colours as longs, decodes a
 * long into a Compose Color on each read, and maps many screen-level role names onto a small set
 * of base colours. The top-level builders create an ExtendedColors in one of two ways: in
 * composition, from MaterialTheme.colorScheme and the shapes local, or from a Composer, where the
 * Material scheme is looked up in ThemeCache. Every alias function and property ends in one of
 * these two builders, so a fresh instance is made on each call and no state is kept here.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color

/**
 * The theme's colours under the role names the screens read: each role is one colour of the
 * extended scheme (ExtendedColorScheme, from the theme's resources) or of the Material scheme.
 */
class ExtendedColors(val colorScheme: ColorScheme, val scheme: ExtendedColorScheme) {
    /**
     * Reinterprets the long's 64 bits as Compose's packed ULong colour, so a negative long (high
     * bit set) decodes to the same colour. Nothing is cached; each getter decodes again on every
     * read.
     */
    private fun c(value: Long) = Color(value.toULong())

    // The extended scheme's own colours.
    val primary get() = c(scheme.primary)
    val secondary get() = c(scheme.secondary)
    val tertiary get() = c(scheme.tertiary)
    val quarternary get() = c(scheme.quarternary)
    val backgroundSecondary get() = c(scheme.backgroundSecondary)
    val backgroundTertiary get() = c(scheme.backgroundTertiary)
    val backgroundContrast get() = c(scheme.backgroundContrast)
    val onBackgroundContrast get() = c(scheme.onBackgroundContrast)
    val loadingPlaceholder get() = c(scheme.loadingPlaceholder)
    val blue get() = c(scheme.blue)
    val blueSecondary get() = c(scheme.blueSecondary)
    val blueTertiary get() = c(scheme.blueTertiary)
    val subscriptionPremium get() = c(scheme.subscriptionPremium)
    val subscriptionPremiumFillPrimary get() = c(scheme.subscriptionPremiumFillPrimary)
    val subscriptionPremiumFillSecondary get() = c(scheme.subscriptionPremiumFillSecondary)
    val subscriptionPremiumFillTertiary get() = c(scheme.subscriptionPremiumFillTertiary)
    val subscriptionPremiumFillQuarternary get() = c(scheme.subscriptionPremiumFillQuarternary)
    val subscriptionPremiumFillQuarternaryNoAlpha get() = c(scheme.subscriptionPremiumFillQuarternaryNoAlpha)
    val indicatorEmergency get() = c(scheme.indicatorEmergency)
    val indicatorFeatured get() = c(scheme.indicatorFeatured)
    val statusOnTimePrimary get() = c(scheme.statusOnTimePrimary)
    val statusOnTimeSecondary get() = c(scheme.statusOnTimeSecondary)
    val statusEarlyPrimary get() = c(scheme.statusEarlyPrimary)
    val statusEarlySecondary get() = c(scheme.statusEarlySecondary)
    val statusEarlyPill get() = c(scheme.statusEarlyPill)
    val statusDelayedPrimary get() = c(scheme.statusDelayedPrimary)
    val statusDelayedSecondary get() = c(scheme.statusDelayedSecondary)
    val statusDelayedPill get() = c(scheme.statusDelayedPill)
    val statusScheduledPrimary get() = c(scheme.statusScheduledPrimary)
    val statusScheduledSecondary get() = c(scheme.statusScheduledSecondary)
    val statusScheduledPill get() = c(scheme.statusScheduledPill)
    val statusCancelledPrimary get() = c(scheme.statusCancelledPrimary)
    val statusCancelledSecondary get() = c(scheme.statusCancelledSecondary)
    val statusCancelledPill get() = c(scheme.statusCancelledPill)
    val statusDivertedPrimary get() = c(scheme.statusDivertedPrimary)
    val statusDivertedSecondary get() = c(scheme.statusDivertedSecondary)
    val statusDivertedPill get() = c(scheme.statusDivertedPill)
    val dataAltitude get() = c(scheme.dataAltitude)
    val dataSpeed get() = c(scheme.dataSpeed)
    val sheetHandle get() = c(scheme.sheetHandle)
    val systemBarProtection get() = c(scheme.systemBarProtection)
    val liveFill get() = c(scheme.liveFill)
    val liveLabel get() = c(scheme.liveLabel)
    val emergencyFill get() = c(scheme.emergencyFill)
    val emergencyLabel get() = c(scheme.emergencyLabel)
    val mapToggle get() = c(scheme.mapToggle)
    val backgroundCardPrimary get() = c(scheme.backgroundCardPrimary)
    val backgroundCardSecondary get() = c(scheme.backgroundCardSecondary)
    val dataFlagContainer get() = c(scheme.dataFlagContainer)
    val dataFlagContent get() = c(scheme.dataFlagContent)
    val santaPrimary get() = c(scheme.santaPrimary)
    val santaSecondary get() = c(scheme.santaSecondary)

    // Material roles.
    val background get() = colorScheme.background
    /**
     * These come from the Material ColorScheme passed in, not from the extended scheme, so they
     * follow whichever light or dark Material scheme the builder supplied.
     */
    val onBackground get() = colorScheme.onBackground
    val surface get() = colorScheme.surface
    val onSurface get() = colorScheme.onSurface
    val surfaceVariant get() = colorScheme.surfaceVariant
    val inverseOnSurface get() = colorScheme.inverseOnSurface
    val onPrimary get() = colorScheme.onPrimary

    // Text and content: primary, then secondary, tertiary (disabled) and quarternary (lines).
    val text get() = primary
    /**
     * Each alias in these groups is a getter over a base role, not a stored copy, so changing a
     * base role changes all of its aliases; for example, text, textTitle and routeDestination all
     * resolve to c(scheme.primary).
     */
    val textPrimary get() = primary
    val primaryText get() = primary
    val textColor get() = primary
    val textBody get() = primary
    val textTitle get() = primary
    val titleColor get() = primary
    val headerText get() = primary
    val sectionTitle get() = primary
    val foreground get() = primary
    val content get() = primary
    val color get() = primary
    val labelText get() = primary
    val routeText get() = primary
    val routeDestination get() = primary
    /**
     * contentColor, iconTint and the navigation icon roles resolve to secondary, not primary.
     */
    val textSecondary get() = secondary
    val secondaryText get() = secondary
    val secondaryContent get() = secondary
    val contentSecondary get() = secondary
    val contentColor get() = secondary
    val secondaryColor get() = secondary
    val primaryForegroundLowEmphasis get() = secondary
    val mutedText get() = secondary
    val mutedTextColor get() = secondary
    val muted get() = secondary
    val captionColor get() = secondary
    val labelColor get() = secondary
    val sectionHeader get() = secondary
    val timeColor get() = secondary
    val neutral get() = secondary
    val icon get() = secondary
    val iconTint get() = secondary
    val iconColor get() = secondary
    val navigationIcon get() = secondary
    val navItemContent get() = secondary
    /**
     * Disabled, unselected and placeholder roles share tertiary, so a disabled label and a
     * placeholder get the same colour.
     */
    val textTertiary get() = tertiary
    val tertiaryText get() = tertiary
    val textDisabled get() = tertiary
    val disabledText get() = tertiary
    val disabledLabel get() = tertiary
    val disabled get() = tertiary
    val inactive get() = tertiary
    val inactiveColor get() = tertiary
    val unselectedColor get() = tertiary
    val unselectedControl get() = tertiary
    val unselectedLineColor get() = tertiary
    val placeholder get() = tertiary
    /**
     * Dividers, borders, outlines and progress tracks share quarternary; outline here is not the
     * Material outline role.
     */
    val divider get() = quarternary
    val dividerColor get() = quarternary
    val border get() = quarternary
    val borderColor get() = quarternary
    val cardBorder get() = quarternary
    val outline get() = quarternary
    val outlineColor get() = quarternary
    val progressTrack get() = quarternary
    val trackColor get() = quarternary
    val trackBackground get() = quarternary

    // Backgrounds.
    val cardBackground get() = backgroundSecondary
    /**
     * Cards, rows, fields and chips use backgroundSecondary, while bars use backgroundCardPrimary
     * and menus use backgroundCardSecondary, which are separate extended colours despite the
     * similar names.
     */
    val cardColor get() = backgroundSecondary
    val sectionBackground get() = backgroundSecondary
    val secondaryBackground get() = backgroundSecondary
    val rowBackground get() = backgroundSecondary
    val fieldBackground get() = backgroundSecondary
    val headerBackground get() = backgroundSecondary
    val bannerBackground get() = backgroundSecondary
    val labelBackground get() = backgroundSecondary
    val chipBackground get() = backgroundSecondary
    val actionChipBackground get() = backgroundSecondary
    val primaryBackgroundLowEmphasis get() = backgroundSecondary
    val tertiaryBackground get() = backgroundTertiary
    val secondaryButton get() = backgroundTertiary
    val chartBar get() = backgroundTertiary
    /**
     * Chip text is primary and is drawn over chipBackground, which is backgroundSecondary.
     */
    val chipContent get() = primary
    val menuBackground get() = backgroundCardSecondary
    val barBackground get() = backgroundCardPrimary
    val navBarBackground get() = backgroundCardPrimary
    val footerBackground get() = backgroundCardPrimary
    val topBarScrolled get() = backgroundCardPrimary
    val imagePlaceholder get() = loadingPlaceholder
    val tooltipBackground get() = backgroundContrast
    /**
     * primaryBackground resolves to the contrast colour, not to the Material background; the plain
     * background role above reads the Material one.
     */
    val primaryBackground get() = backgroundContrast

    // Accent (selection, links, buttons, active lines) and the colours drawn on it.
    val accent get() = blue
    /**
     * Every accent role resolves to blue; the content drawn on these fills uses
     * onBackgroundContrast (onAccent and the roles beside it below), not the Material onPrimary.
     */
    val accentColor get() = blue
    val activeColor get() = blue
    val highlight get() = blue
    val highlightText get() = blue
    val highlightedText get() = blue
    val emphasis get() = blue
    val selectedColor get() = blue
    val selectedControl get() = blue
    val selectedLineColor get() = blue
    val progressIndicator get() = blue
    val progressFill get() = blue
    val primaryButton get() = blue
    val buttonContainer get() = blue
    val textButtonColor get() = blue
    val textButtonContent get() = blue
    val actionTint get() = blue
    val indicator get() = blue
    val markerCenter get() = blue
    val graphPrimary get() = blue
    val playhead get() = blue
    val focusChipBackground get() = blue
    val selectedChipBackground get() = blue
    /**
     * The graph roles step down through the blue shades: graphPrimary is blue, graphSecondary is
     * blueSecondary, and the accent container is blueTertiary.
     */
    val graphSecondary get() = blueSecondary
    val highlightedDetail get() = blueSecondary
    val accentContainer get() = blueTertiary
    // The picked row's white text and a picked toggle's highlight blue both read on the contrast background.
    val selectedBackground get() = backgroundContrast
    // A picked plan's border (on the surface) and its badge's text (on the premium colour) both read on the contrast colour.
    val highlightedContainer get() = backgroundContrast
    val onAccent get() = onBackgroundContrast
    val onButton get() = onBackgroundContrast
    val onButtonContainer get() = onBackgroundContrast
    val focusChipContent get() = onBackgroundContrast

    // Premium.
    val premium get() = subscriptionPremium
    val premiumAccent get() = subscriptionPremium
    val premiumTint get() = subscriptionPremium
    val offerTint get() = subscriptionPremium
    val highlightedBadge get() = subscriptionPremium

    // Flight status, data and notices.
    val statusOnTime get() = statusOnTimePrimary
    val onTimeColor get() = statusOnTimePrimary
    /**
     * The plain hue names are status colours: green is statusOnTimePrimary and red is
     * statusCancelledPrimary, so restyling a status also restyles every read of green or red.
     */
    val green get() = statusOnTimePrimary
    /**
     * The success background comes from the early pill colour, not from the on-time colours;
     * bgSuccess below uses the same value.
     */
    val successGreenBg get() = statusEarlyPill
    val statusEarly get() = statusEarlyPrimary
    val statusLate get() = statusDelayedPrimary
    val delayedColor get() = statusDelayedPrimary
    /**
     * warning and accentOrange are the delayed status colour, so notices and delays share one hue.
     */
    val warning get() = statusDelayedPrimary
    val accentOrange get() = statusDelayedPrimary
    val veryDelayedColor get() = statusDelayedSecondary
    val statusCancelled get() = statusCancelledPrimary
    val cancelledColor get() = statusCancelledPrimary
    val red get() = statusCancelledPrimary
    val errorText get() = statusCancelledPrimary
    val alert get() = indicatorEmergency
    val diversion get() = statusDivertedPrimary
    /**
     * The names cross over: the banner fill is the diverted pill colour, and the pill fill is the
     * diverted secondary colour.
     */
    val divertedBannerFill get() = statusDivertedPill
    val divertedPillFill get() = statusDivertedSecondary
    val altitudeColor get() = dataAltitude
    val speedColor get() = dataSpeed
    val liveLabelBackground get() = liveFill
    val liveLabelText get() = liveLabel
    val noticeBackground get() = dataFlagContainer
    val noticeText get() = dataFlagContent
    /**
     * Each notice kind has three roles: bgX is the fill, bgXInverse the strong colour and borderX
     * the edge; for example, alert uses statusCancelledPill, statusCancelledPrimary and
     * statusCancelledSecondary.
     */
    val bgAlert get() = statusCancelledPill
    val bgAlertInverse get() = statusCancelledPrimary
    val borderAlert get() = statusCancelledSecondary
    val bgInfo get() = blueTertiary
    val bgInfoInverse get() = blue
    val borderInfo get() = blueSecondary
    /**
     * Success mixes statuses: its fill is the early pill colour, while its inverse and border come
     * from the on-time colours.
     */
    val bgSuccess get() = statusEarlyPill
    val bgSuccessInverse get() = statusOnTimePrimary
    val borderSuccess get() = statusOnTimeSecondary
    val bgWarning get() = statusDelayedPill
    val bgWarningInverse get() = statusDelayedPrimary
    val borderWarning get() = statusDelayedSecondary
}

/** The extended colours of the enclosing PlaneFinderTheme. */
@Composable
fun currentExtendedColorScheme(): ExtendedColors =
    ExtendedColors(MaterialTheme.colorScheme, shapes.current)

/** As currentExtendedColorScheme(), for code that holds the composer itself. */
@OptIn(InternalComposeApi::class)
fun currentExtendedColorScheme(composer: Composer): ExtendedColors {
    // Reads the shapes local's current value directly from the composer, since no @Composable
    // MaterialTheme access is available on this path.
    val scheme = composer.consume(shapes)
    // The Material scheme is recovered from ThemeCache by the identity of the extended scheme; a
    // scheme the cache does not know gets the light colours, so Material roles such as background
    // can differ from what the composable builder returns.
    return ExtendedColors(ThemeCache.colorSchemeFor(scheme), scheme)
}

/**
 * Property form of the composable builder; each read builds a new ExtendedColors.
 */
val currentExtendedColorScheme: ExtendedColors
    @Composable get() = currentExtendedColorScheme()

/**
 * appColors, extendedColors and extendedColorScheme are further names for the same two builders:
 * one composable, and one that takes a Composer.
 */
@Composable
fun appColors(): ExtendedColors = currentExtendedColorScheme()

fun appColors(composer: Composer): ExtendedColors = currentExtendedColorScheme(composer)

@Composable
fun extendedColors(): ExtendedColors = currentExtendedColorScheme()

fun extendedColors(composer: Composer): ExtendedColors = currentExtendedColorScheme(composer)

@Composable
fun extendedColorScheme(): ExtendedColors = currentExtendedColorScheme()

fun extendedColorScheme(composer: Composer): ExtendedColors = currentExtendedColorScheme(composer)

val extendedColorScheme: ExtendedColors
    @Composable get() = currentExtendedColorScheme()

/**
 * Lets callers write MaterialTheme.extendedColorScheme; the receiver is not read, and the value
 * comes from the composable builder.
 */
val MaterialTheme.extendedColorScheme: ExtendedColors
    @Composable get() = currentExtendedColorScheme()
