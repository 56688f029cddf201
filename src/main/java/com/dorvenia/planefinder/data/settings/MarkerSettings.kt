/*
 * Holds marker display settings as immutable values and turns them into render inputs for an
 * aircraft. The selected display mode picks which position, logo shape and colour scheme apply,
 * each through a when over the three modes. Label text is built line by line from the four
 * configured contents, with the chosen units applied to altitude and speed.
 */
package com.dorvenia.planefinder.data.settings

import app.aircraft.Aircraft
import airlines.Airline
import com.dorvenia.planefinder.utils.UnitFormatUtils
import labels.LabelRenderConfig
import app.settings.flow.LabelRenderDefaults

/**
 * Each of the three colour scheme fields belongs to one DisplayMode, and only the one matching
 * labelType is read by buildLabelRender.
 */
data class MarkerSettings(
    val animatePositions: Boolean = true,

    val renderLabels: Boolean = true,

    val labelType: DisplayMode = DisplayMode.LOGO,

    val labelConfig: LabelConfig = LabelConfig(),

    val logoLabelColorScheme: ColorScheme = ColorScheme.SYSTEM,
    val textLabelColorScheme: ColorScheme = ColorScheme.SYSTEM,
    val bothLabelColorScheme: ColorScheme = ColorScheme.SYSTEM,

    val units: Units = Units(),

    val style: LabelColor = LabelColor.WHITE,

    val mapSettings: MapSettings = MapSettings(),
) {
    /** The names the live engine reads them by. */
    val showLabels: Boolean get() = renderLabels

    /**
     * Alias of labelType, so changing labelType through copy changes what mode reports.
     */
    val mode: DisplayMode get() = labelType


    /**
     * Lines are filled in order by buildLabelText, and a line whose content is NONE or empty is
     * dropped, so the lines below it move up.
     */
    data class LabelConfig(
        val line1: LabelContent = LabelContent.FLIGHT_NUMBER,
        val line2: LabelContent = LabelContent.NONE,
        val line3: LabelContent = LabelContent.NONE,
        val line4: LabelContent = LabelContent.NONE,
        val logoSize: LogoSize = LogoSize.STANDARD,
        val positions: PositionsConfig = PositionsConfig(),
    ) {
        /** True when one of the four label lines shows [content]. */
        operator fun contains(content: LabelContent): Boolean = content in listOf(line1, line2, line3, line4)
    }

    data class OtherConfig(
        val labelConfig: LabelConfig,
        val colorSchemes: Triple<ColorScheme, ColorScheme, ColorScheme>,
        val markerStyle: LabelColor,
        val mapSettings: MapSettings,
    )

    data class Units(
        val speed: SpeedUnit = SpeedUnit.defaultUnit(),
        val altitude: AltitudeUnit = AltitudeUnit.defaultUnit(),
        val airportCodeType: AirportCodeType = AirportCodeType.IATA,
    )

    /**
     * Holds one position per DisplayMode, and getLabelPosition picks the one for labelType.
     */
    data class PositionsConfig(
        val logo: LabelPosition = LabelPosition.BOTTOM,
        val text: LabelPosition = LabelPosition.BOTTOM,
        val both: LabelPosition = LabelPosition.BOTTOM,
    )

    fun buildLabelText(aircraft: Aircraft): String? {
        val lines = mutableListOf<String>()

        getLineText(aircraft, labelConfig.line1)?.let { lines.add(it) }
        getLineText(aircraft, labelConfig.line2)?.let { lines.add(it) }
        getLineText(aircraft, labelConfig.line3)?.let { lines.add(it) }
        getLineText(aircraft, labelConfig.line4)?.let { lines.add(it) }

        /**
         * Returns null rather than an empty string when every line was dropped.
         */
        return if (lines.isEmpty()) null else lines.joinToString("\n")
    }

    // Returns null when the content is NONE or yields an empty string
    fun getLineText(aircraft: Aircraft, content: LabelContent): String? = when (content) {
        LabelContent.FLIGHT_NUMBER -> aircraft.flightNumber
        LabelContent.REG -> aircraft.reg
        LabelContent.CALLSIGN -> aircraft.callsign
        LabelContent.ROUTE -> aircraft.route
        // Altitude and speed are formatted in the units chosen in units, so changing Units changes
        // the label text without touching the aircraft data.
        LabelContent.ALTITUDE ->
            UnitFormatUtils.formatAltitudeFromLong(aircraft.altitude, units.altitude)
        LabelContent.SPEED ->
            UnitFormatUtils.formatSpeedFromLong(aircraft.speed, units.speed)
        // The heading is widened to Double before formatting.
        LabelContent.HEADING ->
            UnitFormatUtils.formatHeading(aircraft.heading.toDouble())
        LabelContent.PLANE_TYPE -> aircraft.planeType
        LabelContent.NONE -> null
    }?.takeIf { it.isNotEmpty() }

    fun getLabelPosition(): LabelPosition = when (labelType) {
        DisplayMode.LOGO -> labelConfig.positions.logo
        DisplayMode.TEXT -> labelConfig.positions.text
        DisplayMode.BOTH -> labelConfig.positions.both
    }

    fun getLogoShape(): Airline.LogoShape = when (labelType) {
        // Only the LOGO mode depends on logoSize, where MINI gives a square shape; BOTH is always
        // square and TEXT always standard.
        DisplayMode.LOGO -> if (labelConfig.logoSize == LogoSize.MINI)
            Airline.LogoShape.SQUARE
        else
            Airline.LogoShape.STANDARD
        DisplayMode.TEXT -> Airline.LogoShape.STANDARD
        DisplayMode.BOTH -> Airline.LogoShape.SQUARE
    }

    // Looks up the render config for the colour scheme of the current label type,
    // falling back to the base config, and binds it to this settings' map
    fun buildLabelRender(): LabelRenderConfig {
        // A scheme with no entry in stylesByColorScheme gives null, which falls through to
        // baseColorScheme.
        val colorSchemeVariant = when (labelType) {
            DisplayMode.LOGO -> LabelRenderDefaults.stylesByColorScheme[logoLabelColorScheme]
            DisplayMode.TEXT -> LabelRenderDefaults.stylesByColorScheme[textLabelColorScheme]
            DisplayMode.BOTH -> LabelRenderDefaults.stylesByColorScheme[bothLabelColorScheme]
        } ?: LabelRenderDefaults.baseColorScheme

        // The dark map check is passed as a lambda that reads this instance's map style when it is
        // called.
        return colorSchemeVariant.copy(
            isUsingDarkMap = { mapSettings.mapStyle.isDark() }
        )
    }

}
