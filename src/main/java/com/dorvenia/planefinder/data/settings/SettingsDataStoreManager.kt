/*
 * Keeps the app's user settings in one Preferences DataStore file named "settings" and exposes
 * them as Kotlin flows and suspend setters. Reads go through preferenceFlow, which turns each
 * store snapshot into one key's value or a default and drops repeats. Enum-valued settings are
 * stored as constant names and turned back with valueOf, and several combine chains group them
 * into pairs, triples and string-keyed maps for the map, label, airport and playback screens.
 * Writes go through putSetting, one DataStore edit per call. The higher-level actions read a
 * current value with first(), change it and write it back, and the reset and migration routines
 * write fixed defaults in sequence. The companion declares every key, the store itself, a
 * per-process instance holder and several aliases of the same keys and flows.
 */
package com.dorvenia.planefinder.data.settings

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.utils.FocusFilterMask
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import filters.FocusFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import labels.defaultLabelColorSchemeOption
import labels.labelColorSchemeOptions
import timezones.TimezoneAirport
import timezones.fromId
import timezones.id
import app.clock.millis
import com.dorvenia.planefinder.utils.ParameterizedLazy
import kotlin.time.Duration.Companion.seconds

/**
 * Every flow and write below goes through context.settingsDataStore. Property initializers and the
 * init block run in the order they appear, so mapAppearanceFlow must stay above init, which reads
 * it. mapSettingsFlow has no initializer and is assigned only there. The flows are cold: building
 * them reads nothing until something collects them.
 */
class SettingsDataStoreManager(val context: Context) {

    // MARK: Combined Flows

    val latitudeFlow: Flow<Double> = preferenceFlow(LATITUDE_KEY, 0.0)

    /**
     * Unset coordinates read as 0.0, so a store with no saved location yields (0.0, 0.0) from
     * lastLocationFlow rather than nothing.
     */
    val longitudeFlow: Flow<Double> = preferenceFlow(LONGITUDE_KEY, 0.0)

    /**
     * combine waits until both coordinate flows have emitted once, then emits a new pair whenever
     * either value changes.
     */
    val lastLocationFlow: Flow<Pair<Double, Double>> =
        combine(latitudeFlow, longitudeFlow) { latitude, longitude -> latitude to longitude }

    /**
     * Types.newParameterizedType describes Map<Long, Long> at runtime because generic arguments
     * are erased. javaObjectType gives java.lang.Long, since a type argument cannot be the
     * primitive long. The same adapter parses focusFilterTimestampsFlow and writes the JSON in
     * recordFocusFilterActive and migrateRestrictedFocusFilters.
     */
    val focusFilterTimestampsAdapter: JsonAdapter<Map<Long, Long>> = PlaneFinderApplication.moshi.adapter(
        Types.newParameterizedType(Map::class.java, Long::class.javaObjectType, Long::class.javaObjectType)
    )

    // focus filter -> time it was last active, stored as JSON
    val focusFilterTimestampsFlow: Flow<Map<Long, Long>> = context.settingsDataStore.data.map { prefs ->
        prefs[FOCUS_FILTER_LAST_ACTIVE]?.let { jsonString ->
            focusFilterTimestampsAdapter.fromJson(jsonString)
        } ?: emptyMap()
    }.distinctUntilChanged()

    /**
     * Each airport-screen choice is stored as an enum constant name and parsed with valueOf.
     * valueOf throws IllegalArgumentException for a stored string that names no constant, which
     * ends the flow for its collectors. The emitted map holds the four parsed enums under
     * "direction", "timeframe", "breakdown" and "weather", so readers must cast each value back to
     * its enum type.
     */
    val airportSettingsFlow: Flow<Map<String, Any>> = combine(
        preferenceFlow(AIRPORT_SELECTED_DIRECTION, AirportDirection.ARRIVALS.name)
            .transform { emit(AirportDirection.valueOf(it)) },
        preferenceFlow(AIRPORT_SELECTED_TIMEFRAME, AirportTimeframe.LAST_24_HOURS.name)
            .transform { emit(AirportTimeframe.valueOf(it)) },
        preferenceFlow(AIRPORT_SELECTED_BREAKDOWN, "AIRLINES")
            .transform { emit(AirportBreakdown.valueOf(it)) },
        preferenceFlow(AIRPORT_SELECTED_WEATHER, "TEMPERATURE")
            .transform { emit(AirportWeather.valueOf(it)) }
    ) { direction, timeframe, breakdown, weather ->
        mapOf(
            "direction" to direction,
            "timeframe" to timeframe,
            "breakdown" to breakdown,
            "weather" to weather
        )
    }

    /**
     * A fresh store reads as (false, 0.0f): not onboarded and no What's new version recorded;
     * setLastWhatsNewVersion writes the second value.
     */
    val onboardingFlow: Flow<Pair<Boolean, Float>> = combine(
        preferenceFlow(HAS_BEEN_ONBOARDED, false),
        preferenceFlow(LAST_WHATS_NEW_VERSION_SHOWN, 0.0f)
    ) { hasBeenOnboarded, lastWhatsNewVersion -> hasBeenOnboarded to lastWhatsNewVersion }

    /**
     * The map carries the timezone option under "option", the same option paired with the airport
     * under "selection", and the airport alone under "airport". The airport is whatever
     * TimezoneAirport.fromId gives for the stored id and can be null. getTimezoneOptionFlow and
     * getTimezoneAirportFlow are each called twice, building separate flows over the same two
     * keys, so all three entries reflect the same stored values.
     */
    val playbackTimezoneFlow: Flow<Map<String, Any?>> = combine(
        getTimezoneOptionFlow(),
        combine(getTimezoneOptionFlow(), getTimezoneAirportFlow()) { timezoneOption, airport ->
            timezoneOption to airport
        },
        getTimezoneAirportFlow()
    ) { timezoneOption, selection, airport ->
        mapOf(
            "option" to timezoneOption,
            "selection" to selection,
            "airport" to airport
        )
    }

    /**
     * The pair (map style, dark-mode colour scheme) is exposed here and also fed into
     * labelSettingsFlow in init. Moving this declaration below init would leave it null when init
     * runs.
     */
    val mapAppearanceFlow: Flow<Pair<MapStyle, MapDarkModeColorScheme>> =
        combine(getMapStyleFlow(), getMapDarkModeSchemeFlow()) { mapStyle, darkModeScheme ->
            mapStyle to darkModeScheme
        }

    /**
     * Assigned once in init from nested combine calls, since the typed combine overloads accept at
     * most five flows. Each emission has "animate", "renderLabels" and "labelType" at the top
     * level. "labels" is a map of "lines" (line1 to line4, plus "logo" as the logo size paired
     * with the logo/text/both position Triple), "colorSchemes" (logo/text/both Triple), "marker"
     * and "appearance". "units" is a Triple of speed unit, altitude unit and airport code type.
     */
    val mapSettingsFlow: Flow<Map<String, Any>>

    init {
        // The Triple order is speed, altitude, airport code type, and readers index it by that
        // position.
        val unitsFlow = combine(getSpeedUnitFlow(), getAltitudeUnitFlow(), getAirportCodeTypeFlow()) { speedUnit, altitudeUnit, airportCodeType ->
            Triple(speedUnit, altitudeUnit, airportCodeType)
        }
        // Positions are ordered logo, text, both, matching the three label types.
        val labelPositionsFlow = combine(getLabelLogoPositionFlow(), getLabelTextPositionFlow(), getLabelBothPositionFlow()) { logoPosition, textPosition, bothPosition ->
            Triple(logoPosition, textPosition, bothPosition)
        }
        // Logo size is parsed from its stored name with a "STANDARD" default, the same value
        // applyLabelDefaults writes.
        val labelLogoFlow = combine(
            preferenceFlow(LABEL_LOGO_SIZE, "STANDARD").transform { emit(LabelLogoSize.valueOf(it)) },
            labelPositionsFlow
        ) { logoSize, positions -> logoSize to positions }
        val labelLinesFlow = combine(
            preferenceFlow(LABEL_LINE_1, "FLIGHT_NUMBER").transform { emit(LabelLine.valueOf(it)) },
            preferenceFlow(LABEL_LINE_2, "NONE").transform { emit(LabelLine.valueOf(it)) },
            preferenceFlow(LABEL_LINE_3, "NONE").transform { emit(LabelLine.valueOf(it)) },
            preferenceFlow(LABEL_LINE_4, "NONE").transform { emit(LabelLine.valueOf(it)) },
            labelLogoFlow
        ) { line1, line2, line3, line4, logo ->
            mapOf(
                "line1" to line1,
                "line2" to line2,
                "line3" to line3,
                "line4" to line4,
                "logo" to logo
            )
        }
        val labelColorSchemesFlow = combine(getLabelLogoColorSchemeFlow(), getLabelTextColorSchemeFlow(), getLabelBothColorSchemeFlow()) { logoScheme, textScheme, bothScheme ->
            Triple(logoScheme, textScheme, bothScheme)
        }
        // Reuses mapAppearanceFlow declared above, so any change of map style or dark scheme also
        // re-emits the whole label settings map.
        val labelSettingsFlow = combine(
            labelLinesFlow,
            labelColorSchemesFlow,
            getMarkerStyleFlow(),
            mapAppearanceFlow
        ) { lines, colorSchemes, markerStyle, mapAppearance ->
            mapOf(
                "lines" to lines,
                "colorSchemes" to colorSchemes,
                "marker" to markerStyle,
                "appearance" to mapAppearance
            )
        }
        // At this top-level grouping, a change in any nested setting re-emits one complete map,
        // because combine reruns its transform with the latest value of every source.
        mapSettingsFlow = combine(
            preferenceFlow(ANIMATE_AIRCRAFT, true),
            preferenceFlow(RENDER_LABELS, true),
            getLabelLogoFlow(),
            labelSettingsFlow,
            unitsFlow
        ) { animateAircraft, renderLabels, labelType, labelSettings, units ->
            mapOf(
                "animate" to animateAircraft,
                "renderLabels" to renderLabels,
                "labelType" to labelType,
                "labels" to labelSettings,
                "units" to units
            )
        }
    }

    /**
     * The settings the aircraft markers and their labels are drawn with, as one MarkerSettings per change of any of
     * them. Built from the same keys as mapSettingsFlow, grouped as combine allows (at most five flows each).
     */
    val mapFlow: Flow<MarkerSettings> = combine(
        preferenceFlow(ANIMATE_AIRCRAFT, true),
        preferenceFlow(RENDER_LABELS, true),
        getLabelLogoFlow(),
        combine(
            combine(
                preferenceFlow(LABEL_LINE_1, "FLIGHT_NUMBER").transform { emit(LabelLine.valueOf(it)) },
                preferenceFlow(LABEL_LINE_2, "NONE").transform { emit(LabelLine.valueOf(it)) },
                preferenceFlow(LABEL_LINE_3, "NONE").transform { emit(LabelLine.valueOf(it)) },
                preferenceFlow(LABEL_LINE_4, "NONE").transform { emit(LabelLine.valueOf(it)) },
                combine(
                    preferenceFlow(LABEL_LOGO_SIZE, "STANDARD").transform { emit(LabelLogoSize.valueOf(it)) },
                    combine(getLabelLogoPositionFlow(), getLabelTextPositionFlow(), getLabelBothPositionFlow(), ::positionsLambda),
                    ::labelOptionsLambda
                ),
                ::labelConfigLambda
            ),
            combine(getLabelLogoColorSchemeFlow(), getLabelTextColorSchemeFlow(), getLabelBothColorSchemeFlow()) { logo, text, both ->
                Triple(logo, text, both)
            },
            getMarkerStyleFlow(),
            combine(getMapStyleFlow(), getMapDarkModeSchemeFlow(), ::mapSettingsLambda),
            ::otherFlowsLambda
        ),
        combine(getSpeedUnitFlow(), getAltitudeUnitFlow(), getAirportCodeTypeFlow()) { speed, altitude, airportCodeType ->
            MarkerSettings.Units(speed, altitude, airportCodeType)
        },
        ::markerSettingsLambda
    )

    /**
     * The four layer switches default to true, so on a fresh store every layer shows. The emitted
     * map has only the entries "gliders", "stations", "traffic" and "vehicles".
     */
    val mapLayersFlow: Flow<Map<String, Boolean>> = combine(
        preferenceFlow(MAP_SHOW_GLIDERS, true),
        preferenceFlow(MAP_SHOW_GROUND_STATIONS, true),
        preferenceFlow(MAP_SHOW_GROUND_TRAFFIC, true),
        preferenceFlow(MAP_SHOW_VEHICLES, true)
    ) { showGliders, showGroundStations, showGroundTraffic, showVehicles ->
        mapOf(
            "gliders" to showGliders,
            "stations" to showGroundStations,
            "traffic" to showGroundTraffic,
            "vehicles" to showVehicles
        )
    }

    // helper for setting a value
    suspend fun <T> putSetting(key: Preferences.Key<T>, value: T) {
        // DataStore.edit runs the block as one transaction and suspends until the new snapshot is
        // written, so a caller that awaits putSetting sees the value in later reads. Every call is
        // its own transaction. A method that calls putSetting several times therefore produces
        // several snapshots, and collectors of the flows above may emit once per intermediate
        // state.
        context.settingsDataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    // MARK: Location Preferences

    suspend fun setUserLocationActive(userLocationActive: Boolean) {
        putSetting(Companion.USER_LOCATION_ACTIVE, userLocationActive)
    }

    // MARK: App Appearance & Map Keyword Settings

    fun getSpeedUnitFlow(): Flow<SpeedUnit> {
        // Enum settings are stored as constant names. The default comes from
        // SpeedUnit.default().name, and valueOf parses each stored string, throwing for names that
        // are not constants. Each call builds a new cold flow over the same store, which is how
        // the combine chains above get independent sources for the same key.
        return preferenceFlow(SPEED_UNIT, SpeedUnit.default().name).transform { emit(SpeedUnit.valueOf(it)) }
    }

    fun getAltitudeUnitFlow(): Flow<AltitudeUnit> {
        return preferenceFlow(ALTITUDE_UNIT, AltitudeUnit.default().name).transform { emit(AltitudeUnit.valueOf(it)) }
    }

    fun getDistanceUnitFlow(): Flow<DistanceUnit> {
        return preferenceFlow(DISTANCE_UNIT, DistanceUnit.default().name).transform { emit(DistanceUnit.valueOf(it)) }
    }

    fun getTemperatureUnitFlow(): Flow<TemperatureUnit> {
        return preferenceFlow(TEMPERATURE_UNIT, TemperatureUnit.default().name).transform { emit(TemperatureUnit.valueOf(it)) }
    }

    fun getAirportCodeTypeFlow(): Flow<AirportCodeType> {
        // The hard-coded defaults here and below ("IATA", "DARK", "WHITE") must be constant names
        // of their enums. They match what resetAllSettings, resetMapDarkMode and applyMapDefaults
        // write.
        return preferenceFlow(AIRPORT_CODE_TYPE, "IATA").transform { emit(AirportCodeType.valueOf(it)) }
    }

    fun getMapStyleFlow(): Flow<MapStyle> {
        return preferenceFlow(MAP_STYLE, MapStyle.default().name).transform { emit(MapStyle.valueOf(it)) }
    }

    fun getMapDarkModeSchemeFlow(): Flow<MapDarkModeColorScheme> {
        return preferenceFlow(MAP_DARK_MODE_COLOR_SCHEME, "DARK").transform { emit(MapDarkModeColorScheme.valueOf(it)) }
    }

    fun getMarkerStyleFlow(): Flow<MarkerStyle> {
        return preferenceFlow(MARKER_STYLE, "WHITE").transform { emit(MarkerStyle.valueOf(it)) }
    }

    // The same flows as properties, as the screens read them.
    @get:JvmName("speedUnitFlow") val speedUnitFlow: Flow<SpeedUnit> get() = getSpeedUnitFlow()
    @get:JvmName("altitudeUnitFlow") val altitudeUnitFlow: Flow<AltitudeUnit> get() = getAltitudeUnitFlow()
    @get:JvmName("distanceUnitFlow") val distanceUnitFlow: Flow<DistanceUnit> get() = getDistanceUnitFlow()
    @get:JvmName("temperatureUnitFlow") val temperatureUnitFlow: Flow<TemperatureUnit> get() = getTemperatureUnitFlow()
    @get:JvmName("airportCodeTypeFlow") val airportCodeTypeFlow: Flow<AirportCodeType> get() = getAirportCodeTypeFlow()
    @get:JvmName("labelLogoColorSchemeFlow") val labelLogoColorSchemeFlow: Flow<LabelColorScheme> get() = getLabelLogoColorSchemeFlow()
    @get:JvmName("labelTextColorSchemeFlow") val labelTextColorSchemeFlow: Flow<LabelColorScheme> get() = getLabelTextColorSchemeFlow()
    @get:JvmName("labelBothColorSchemeFlow") val labelBothColorSchemeFlow: Flow<LabelColorScheme> get() = getLabelBothColorSchemeFlow()

    /**
     * Stores the raw int; resetMapDarkMode and resetDefaults pass -1.
     */
    suspend fun setAppAppearance(appAppearance: Int) {
        putSetting(Companion.APP_APPEARANCE, appAppearance)
    }

    // MARK: Focus Filter Settings

    fun getFocusFiltersFlow(): Flow<Long> {
        // The selection is a bit mask in a Long; an unset key reads as 0L, the empty mask.
        return preferenceFlow(FOCUS_FILTERS, 0L)
    }

    /**
     * Stamps the given mask with the current time in milliseconds and writes the whole map back as
     * JSON. The map key is the full mask value, not a single filter bit. Example: with {4: 1000}
     * stored, a call with 6 at time 2000 writes {4: 1000, 6: 2000}; a later call with 4 at 3000
     * sets the 4 entry to 3000. The current map comes from focusFilterTimestampsFlow, which yields
     * an empty map when nothing is stored yet.
     */
    suspend fun recordFocusFilterActive(focusFilters: Long) {
        val dataStoreFlow = focusFilterTimestampsFlow.first().toMutableMap()
        // Reads PlaneFinderApplication.timeSource when one is installed; otherwise it uses the
        // device wall clock.
        dataStoreFlow[focusFilters] = if (PlaneFinderApplication.hasTimeSource()) {
            PlaneFinderApplication.timeSource.now().millis
        } else {
            System.currentTimeMillis()
        }
        val JSONString = focusFilterTimestampsAdapter.toJson(dataStoreFlow)
        putSetting(FOCUS_FILTER_LAST_ACTIVE, JSONString)
    }

    /**
     * The mask is written first. An analytics select_item event with item list id "focus_filter"
     * is logged only for a non-empty mask, so clearing the selection (resetFocusFilters, the
     * migrations, resetAllSettings) logs nothing.
     */
    suspend fun setFocusFilters(focusFilters: Long) {
        putSetting(FOCUS_FILTERS, focusFilters)
        if (focusFilters != 0L) {
            PlaneFinderApplication.firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.SELECT_ITEM, Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "focus_filter")
                }
            )
        }
    }

    /** Switches one focus filter (its bit) on or off in the stored selection; the others stay. */
    suspend fun toggleFocusFilter(bit: Long) {
        // Reads the stored mask once and flips the given bits with xor. Example: with 5 (binary
        // 101) stored, bit 4 gives 1 (binary 001), and calling again with 4 gives 5. A value with
        // several bits set flips each of them.
        setFocusFilters(getFocusFiltersFlow().first() xor bit)
    }

    /** The focus filter bar's reset: no focus filter selected. */
    suspend fun resetFocusFilters() {
        setFocusFilters(0L)
    }

    /**
     * Takes one snapshot of every stored key by name. For each key starting with
     * "dismissed_feature_tip_", it writes false under the same key, so the keys stay in the store
     * but isDismissedFeatureTip reports them as not set. The migration flag of
     * migrateRestrictedFocusFilters uses the same prefix, so this also lets that one-time reset
     * run again. Each tip costs one separate edit.
     */
    suspend fun removeDismissedFeatureTips() {
        val prefs = getDataStoreFlow().first()
        val toRemove = prefs.filterKeys { it.startsWith("dismissed_feature_tip_") }
        for ((key, _) in toRemove) {
            val feature = key.substringAfter("dismissed_feature_tip_")
            setDismissedFeatureTip(feature, false)
        }
    }

    /**
     * Works in two steps. The first runs on every call: if the stored mask contains more than one
     * FocusFilter, the selection is cleared. The second runs once: unless the flag
     * "restricted_focus_filter_migration" is set through the dismissed-feature-tip mechanism, it
     * clears the selection and the last-active timestamps, then sets the flag so later calls skip
     * it.
     */
    suspend fun migrateRestrictedFocusFilters() {
        val focusFilters = getFocusFiltersFlow().first()
        // Counts the FocusFilter entries that FocusFilterMask.contains finds in the mask; two or
        // more active filters give a count above 1 and reset the selection.
        val activeFilterCount = FocusFilter.entries.count { FocusFilterMask.contains(focusFilters, it) }
        if (activeFilterCount > 1) {
            setFocusFilters(0L)
        }
        val migrationKey = "restricted_focus_filter_migration"
        if (getDataStoreFlow().first().isDismissedFeatureTip(migrationKey)) { return }
        Log.w("Focus Filters", "resetting selection and order...")
        setFocusFilters(0L)
        // Storing an empty JSON object makes focusFilterTimestampsFlow emit an empty map, dropping
        // every last-active time.
        putSetting(FOCUS_FILTER_LAST_ACTIVE, focusFilterTimestampsAdapter.toJson(emptyMap()))
        // The flag is set last, after both resets are written.
        setDismissedFeatureTip(migrationKey, true)
    }

    // MARK: Map & Rendering Settings

    suspend fun resetMapDarkMode() {
        // Puts the map back on the "DARK" scheme and the app appearance on -1; resetAllSettings
        // and resetDarkModeDefaults call this.
        putSetting(MAP_DARK_MODE_COLOR_SCHEME, "DARK")
        setAppAppearance(-1)
    }

    /**
     * A one-time migration guarded by a boolean flag. Settings the user never stored are first
     * filled with the previous defaults (SIMPLE style, brightness 0.875, YELLOW marker). Only if
     * all three stored values then equal those previous defaults does applyMapDefaults write the
     * current defaults. Example: with nothing stored, all three are filled, all match, and the new
     * defaults are written. If the style was stored as another value, the check fails and the
     * filled-in values for the other two stay.
     */
    suspend fun migrateMapDefaults() {
        val previousMapStyle = MapStyle.SIMPLE
        val previousMarkerStyle = MarkerStyle.YELLOW
        val previousMapBrightness = 0.875f
        val settingsMigrated = preferenceFlow(MAP_SETTINGS_MIGRATED_2024, false).first()
        if (settingsMigrated) {
            return
        } else {
            Log.w("MapSettings", "needs migration")
            // The flag is written before the migration work, in its own edit, so the migration is
            // not attempted again on a later call even if a later step throws.
            putSetting(MAP_SETTINGS_MIGRATED_2024, true)
            // store the previous defaults for values that were never set
            context.settingsDataStore.edit { prefs ->
                if (prefs[MAP_STYLE] == null) prefs[MAP_STYLE] = previousMapStyle.name
                // Like the style fill above, these fills run inside the same edit block, so the
                // three are stored together as one snapshot.
                if (prefs[MAP_BRIGHTNESS] == null) prefs[MAP_BRIGHTNESS] = previousMapBrightness
                if (prefs[MARKER_STYLE] == null) prefs[MARKER_STYLE] = previousMarkerStyle.name
            }
            // Values are read back through the flows after the fill, so none is absent and the
            // 0.875f default passed for brightness is never used. The float comparison is exact: a
            // stored brightness counts as the previous default only if it equals 0.875f exactly.
            val usesPreviousDefaults = getMapStyleFlow().first() == previousMapStyle &&
                preferenceFlow(MAP_BRIGHTNESS, 0.875f).first() == previousMapBrightness &&
                getMarkerStyleFlow().first() == previousMarkerStyle
            if (!usesPreviousDefaults) {
                return
            }
            Log.w("MapSettings", "setting new defaults")
            applyMapDefaults()
        }
    }

    /**
     * Writes the current map defaults as three separate edits. The marker value "WHITE" equals the
     * default getMarkerStyleFlow reads when nothing is stored. Used by migrateMapDefaults,
     * resetAllSettings and resetSfpDefaults.
     */
    suspend fun applyMapDefaults() {
        putSetting(MAP_STYLE, MapStyle.default().name)
        putSetting(MAP_BRIGHTNESS, 0.875f)
        putSetting(MARKER_STYLE, "WHITE")
    }

    // MARK: Label Settings

    suspend fun applyLabelDefaults() {
        // Writes thirteen label settings, each the same value its flow falls back to when the key
        // is unset, so afterwards the stored values and fresh-install readings agree. Each
        // putSetting is a separate edit, so mapFlow and mapSettingsFlow may emit several
        // intermediate combinations along the way.
        putSetting(RENDER_LABELS, true)
        putSetting(LABEL_TYPE, "LOGO")
        putSetting(LABEL_LINE_1, "FLIGHT_NUMBER")
        putSetting(LABEL_LINE_2, "NONE")
        putSetting(LABEL_LINE_3, "NONE")
        putSetting(LABEL_LINE_4, "NONE")
        putSetting(LABEL_LOGO_COLOR_SCHEME, "SYSTEM")
        putSetting(LABEL_TEXT_COLOR_SCHEME, "SYSTEM")
        putSetting(LABEL_BOTH_COLOR_SCHEME, "SYSTEM")
        putSetting(LABEL_LOGO_SIZE, "STANDARD")
        putSetting(LABEL_LOGO_POSITION, "BOTTOM")
        putSetting(LABEL_TEXT_POSITION, "BOTTOM")
        putSetting(LABEL_BOTH_POSITION, "BOTTOM")
    }

    // MARK: Reset Settings

    suspend fun resetDefaults(resetActive: Boolean) {
        var focusFilters = getFocusFiltersFlow().first()
        FocusFilter.entries.filter { it.isRestricted }.forEach { filter ->
            if (FocusFilterMask.contains(focusFilters, filter)) {
                focusFilters = FocusFilterMask.toggle(focusFilters, filter)
            }
        }
        // The mask is written even when nothing was removed, so setFocusFilters logs its analytics
        // event for any non-empty result.
        setFocusFilters(focusFilters)
        putSetting(MAP_DARK_MODE_COLOR_SCHEME, "DARK")
        if (resetActive) {
            setAppAppearance(-1)
        }
        putSetting(MAP_3D_MODE_ACTIVE, false)
        putSetting(LABEL_LINE_2, "NONE")
        putSetting(LABEL_LINE_3, "NONE")
        putSetting(LABEL_LINE_4, "NONE")
        putSetting(LABEL_LOGO_POSITION, "BOTTOM")
        putSetting(LABEL_TEXT_POSITION, "BOTTOM")
        putSetting(LABEL_BOTH_POSITION, "BOTTOM")
        // A stored scheme with no entry in labelColorSchemeOptions is judged by
        // defaultLabelColorSchemeOption's isFree.
        if (!(labelColorSchemeOptions[getLabelLogoColorSchemeFlow().first()] ?: defaultLabelColorSchemeOption).isFree) {
            putSetting(LABEL_LOGO_COLOR_SCHEME, "SYSTEM")
        }
        if (!(labelColorSchemeOptions[getLabelTextColorSchemeFlow().first()] ?: defaultLabelColorSchemeOption).isFree) {
            putSetting(LABEL_TEXT_COLOR_SCHEME, "SYSTEM")
        }
        if (!(labelColorSchemeOptions[getLabelBothColorSchemeFlow().first()] ?: defaultLabelColorSchemeOption).isFree) {
            putSetting(LABEL_BOTH_COLOR_SCHEME, "SYSTEM")
        }
    }

    /**
     * Writes defaults for units, airport code type, aircraft animation, screen sleep, map, labels,
     * focus selection, the 3D welcome flag and dark mode, one edit per value. Recent searches,
     * recent timezone airports, location, onboarding state, map layer switches and focus-filter
     * timestamps are not touched; clear removes everything instead.
     */
    suspend fun resetAllSettings() {
        putSetting(SPEED_UNIT, SpeedUnit.default().name)
        putSetting(ALTITUDE_UNIT, AltitudeUnit.default().name)
        putSetting(DISTANCE_UNIT, DistanceUnit.default().name)
        putSetting(TEMPERATURE_UNIT, TemperatureUnit.default().name)
        putSetting(AIRPORT_CODE_TYPE, "IATA")
        putSetting(ANIMATE_AIRCRAFT, true)
        putSetting(DISABLE_SCREEN_SLEEP, true)
        applyMapDefaults()
        applyLabelDefaults()
        setFocusFilters(0L)
        putSetting(MAP_3D_WELCOME_SEEN, false)
        resetMapDarkMode()
    }

    /** The settings screen's "Restore defaults": every setting back to its default. */
    suspend fun restoreDefaults() = resetAllSettings()

    // MARK: Recent Searches

    suspend fun saveRecentSearches(recentSearches: List<String>) {
        // Stores the list as one string with entries joined by "~|~", after dropping empty
        // entries. Example: ["A1", "", "B2"] is stored as "A1~|~B2", and a list of only empty
        // strings is stored as "", which reads back as an empty list. Entries must not contain
        // "~|~", or they are read back as several entries.
        val filteredList = recentSearches.filter { it.isNotEmpty() }
        val joinedString = filteredList.joinToString("~|~")
        putSetting(RECENT_SEARCHES, joinedString)
    }

    fun getRecentSearchesFlow(): Flow<List<String>> {
        // An empty stored string maps to an empty list, because "".split(...) would return a list
        // holding one empty string.
        return preferenceFlow(RECENT_SEARCHES, "").transform { recentSearches ->
            emit(if (recentSearches.isEmpty()) emptyList() else recentSearches.split("~|~"))
        }
    }

    suspend fun setLastWhatsNewVersion(version: Float) {
        putSetting(LAST_WHATS_NEW_VERSION_SHOWN, version)
    }

    /** Records this version's What's new (2025.5, as the launch check compares) as seen. */
    suspend fun setWhatsNewSeen() = setLastWhatsNewVersion(2025.5f)

    /**
     * Moves the identifier to the front, removing any earlier copy, and keeps at most 25 entries.
     * Example: a full list of 25 without the identifier grows to 26, and removeAt(25) drops the
     * oldest; if the list already contained it, it stays at 25. One removal suffices only when the
     * stored list had at most 25 entries.
     */
    suspend fun recordRecentSearch(identifier: String) {
        val maxSearches = 25
        val recentSearches = getRecentSearchesFlow().first().toMutableList()
        recentSearches.remove(identifier)
        recentSearches.add(0, identifier)
        if (recentSearches.size > maxSearches) {
            recentSearches.removeAt(maxSearches)
        }
        saveRecentSearches(recentSearches)
    }

    /**
     * The index refers to the list as read at this moment. An index outside 0..lastIndex,
     * including any index on an empty list, leaves the store unchanged.
     */
    suspend fun removeRecentSearch(index: Int) {
        val recentSearches = getRecentSearchesFlow().first().toMutableList()
        if (index in 0..recentSearches.lastIndex) {
            recentSearches.removeAt(index)
            saveRecentSearches(recentSearches)
        }
    }

    // MARK: Playback Timezone Settings

    suspend fun saveRecentTimezoneAirports(timezoneAirports: List<String>) {
        // Uses the same "~|~" joined format as saveRecentSearches, holding airport ids.
        val filteredList = timezoneAirports.filter { it.isNotEmpty() }
        val joinedString = filteredList.joinToString("~|~")
        putSetting(RECENT_TIMEZONE_AIRPORTS, joinedString)
    }

    fun getRecentTimezoneAirportsFlow(): Flow<List<TimezoneAirport>> {
        // Ids for which TimezoneAirport.fromId returns null are left out of the emitted list.
        return preferenceFlow(RECENT_TIMEZONE_AIRPORTS, "").transform { airportIds ->
            emit(if (airportIds.isEmpty()) emptyList() else airportIds.split("~|~").mapNotNull { TimezoneAirport.fromId(it) })
        }
    }

    /**
     * Works like recordRecentSearch but is capped at 5. The list is rebuilt from the ids of the
     * parsed airports, so stored ids that fromId does not resolve are dropped from the store on
     * this write.
     */
    suspend fun recordRecentTimezoneAirport(identifier: String) {
        val maxSearches = 5
        val recentTimezoneAirports = getRecentTimezoneAirportsFlow().first().map { it.id }.toMutableList()
        recentTimezoneAirports.remove(identifier)
        recentTimezoneAirports.add(0, identifier)
        if (recentTimezoneAirports.size > maxSearches) {
            recentTimezoneAirports.removeAt(maxSearches)
        }
        saveRecentTimezoneAirports(recentTimezoneAirports)
    }

    /**
     * Indexes the parsed list that getRecentTimezoneAirportsFlow emits, so an index matches what a
     * screen shows from that flow. Unresolvable ids are dropped on the write, as in
     * recordRecentTimezoneAirport.
     */
    suspend fun removeRecentTimezoneAirport(index: Int) {
        val recentTimezoneAirports = getRecentTimezoneAirportsFlow().first().map { it.id }.toMutableList()
        if (index in 0..recentTimezoneAirports.lastIndex) {
            recentTimezoneAirports.removeAt(index)
            saveRecentTimezoneAirports(recentTimezoneAirports)
        }
    }

    /**
     * Parses the stored option name, using "LOCAL" when the key is unset.
     */
    private fun getTimezoneOptionFlow(): Flow<PlaybackTimezoneOption> {
        return preferenceFlow(PLAYBACK_TIMEZONE_OPTION, "LOCAL").transform { emit(PlaybackTimezoneOption.valueOf(it)) }
    }

    /**
     * An unset key reads as the empty string, the same value setPlaybackTimezoneAirport stores for
     * no airport; either is passed to TimezoneAirport.fromId.
     */
    private fun getTimezoneAirportFlow(): Flow<TimezoneAirport?> {
        return preferenceFlow(PLAYBACK_TIMEZONE_AIRPORT_ID, "").transform { emit(TimezoneAirport.fromId(it)) }
    }

    /**
     * Stores the airport id, or the empty string for null; a null airport returns here without
     * touching the recent list. For an airport, the caller stays suspended for two seconds before
     * the id moves to the front of the recent airports. If the coroutine is cancelled during the
     * delay, the selection is already stored but the recent list is not updated.
     */
    suspend fun setPlaybackTimezoneAirport(airport: TimezoneAirport?) {
        putSetting(PLAYBACK_TIMEZONE_AIRPORT_ID, airport?.id ?: "")
        if (airport == null) {
            return
        }
        delay(2.seconds)
        recordRecentTimezoneAirport(airport.id)
    }

    // MARK: Label Flows

    fun getLabelLogoFlow(): Flow<LabelType> {
        // Reads the label type key (logo, text or both), using "LOGO" when the key is unset.
        return preferenceFlow(LABEL_TYPE, "LOGO").transform { emit(LabelType.valueOf(it)) }
    }

    /**
     * The three colour schemes default to "SYSTEM", the value applyLabelDefaults and resetDefaults
     * write.
     */
    fun getLabelLogoColorSchemeFlow(): Flow<LabelColorScheme> {
        return preferenceFlow(LABEL_LOGO_COLOR_SCHEME, "SYSTEM").transform { emit(LabelColorScheme.valueOf(it)) }
    }

    fun getLabelTextColorSchemeFlow(): Flow<LabelColorScheme> {
        return preferenceFlow(LABEL_TEXT_COLOR_SCHEME, "SYSTEM").transform { emit(LabelColorScheme.valueOf(it)) }
    }

    fun getLabelBothColorSchemeFlow(): Flow<LabelColorScheme> {
        return preferenceFlow(LABEL_BOTH_COLOR_SCHEME, "SYSTEM").transform { emit(LabelColorScheme.valueOf(it)) }
    }

    /**
     * The three positions default to "BOTTOM", the value applyLabelDefaults and resetDefaults
     * write.
     */
    fun getLabelLogoPositionFlow(): Flow<LabelPosition> {
        return preferenceFlow(LABEL_LOGO_POSITION, "BOTTOM").transform { emit(LabelPosition.valueOf(it)) }
    }

    fun getLabelTextPositionFlow(): Flow<LabelPosition> {
        return preferenceFlow(LABEL_TEXT_POSITION, "BOTTOM").transform { emit(LabelPosition.valueOf(it)) }
    }

    fun getLabelBothPositionFlow(): Flow<LabelPosition> {
        return preferenceFlow(LABEL_BOTH_POSITION, "BOTTOM").transform { emit(LabelPosition.valueOf(it)) }
    }

    // MARK: Helper Functions for Generic DataStore Access

    fun getDataStoreFlow(): Flow<Map<String, Any>> {
        // Emits every stored entry keyed by its key name, for scans by name prefix
        // (removeDismissedFeatureTips) and lookups with isDismissedFeatureTip. Unlike
        // preferenceFlow it has no distinctUntilChanged, so it emits on every store update.
        return context.settingsDataStore.data.map { preferences ->
            preferences.asMap().mapKeys { it.key.name }
        }
    }

    /**
     * Builds a boolean key from the tip name at call time. The "dismissed_feature_tip_" prefix
     * must match the one removeDismissedFeatureTips and isDismissedFeatureTip use, or the flags
     * would not be found.
     */
    suspend fun setDismissedFeatureTip(tipName: String, isTipEnabled: Boolean) {
        val key = booleanPreferencesKey("dismissed_feature_tip_$tipName")
        putSetting(key, isTipEnabled)
    }

    /**
     * Maps each snapshot of the store to the key's value, or to defaultValue when the key is
     * absent; the default is never written. distinctUntilChanged keeps writes to other keys from
     * re-emitting. Example: with the key unset and default true, it emits true; putSetting(key,
     * false) then emits false, and writes to other keys emit nothing. After clear, the key is
     * absent again and true is emitted.
     */
    fun <T> preferenceFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> =
        context.settingsDataStore.data.map { preferences -> preferences[key] ?: defaultValue }.distinctUntilChanged()

    /** preferenceFlow under the name the activity's collectors use. */
    fun <T> getPreferenceFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> = preferenceFlow(key, defaultValue)

    // MARK: the settings screens' names for flows and actions

    /** preferenceFlow under the names the settings screens read it by. */
    fun <T> getFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> = preferenceFlow(key, defaultValue)
    fun <T> SettingFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> = preferenceFlow(key, defaultValue)
    fun <T> getPreference(key: Preferences.Key<T>, defaultValue: T): Flow<T> = preferenceFlow(key, defaultValue)
    fun <T> getSetting(key: Preferences.Key<T>, defaultValue: T): Flow<T> = preferenceFlow(key, defaultValue)
    fun <T> observe(key: Preferences.Key<T>, defaultValue: T): Flow<T> = preferenceFlow(key, defaultValue)

    /** putSetting under the alert settings page's name. */
    suspend fun <T> set(key: Preferences.Key<T>, value: T) = putSetting(key, value)

    /** The settings list's label row: the label type (logo, text or both). */
    val labelLogoPosition: Flow<LabelType> get() = getLabelLogoFlow()
    @get:JvmName("labelLogoFlow") val labelLogoFlow: Flow<LabelType> get() = getLabelLogoFlow()
    val mapSetting: Flow<MarkerStyle> get() = getMarkerStyleFlow()
    val mapColor: Flow<MapDarkModeColorScheme> get() = getMapDarkModeSchemeFlow()
    fun mapStyleFlow(): Flow<MapStyle> = getMapStyleFlow()
    /** The app's day/night mode (AppCompatDelegate's MODE_NIGHT_*; -1 follows the system). */
    val appAppearance: Flow<Int> get() = preferenceFlow(APP_APPEARANCE, -1)

    // Colour scheme and label position of the first, second and third label type (logo, text, both).
    val firstModeColorScheme: Flow<LabelColorScheme> get() = getLabelLogoColorSchemeFlow()
    val secondModeColorScheme: Flow<LabelColorScheme> get() = getLabelTextColorSchemeFlow()
    val thirdModeColorScheme: Flow<LabelColorScheme> get() = getLabelBothColorSchemeFlow()
    val firstModeLabelPlacement: Flow<LabelPlacement> get() = getLabelLogoPositionFlow()
    val secondModeLabelPlacement: Flow<LabelPlacement> get() = getLabelTextPositionFlow()
    val thirdModeLabelPlacement: Flow<LabelPlacement> get() = getLabelBothPositionFlow()
    /**
     * JvmName again avoids a clash with the position-flow functions that have the same JVM getter
     * name.
     */
    @get:JvmName("labelLogoPositionFlow") val labelLogoPositionFlow: Flow<LabelPosition> get() = getLabelLogoPositionFlow()
    @get:JvmName("labelTextPositionFlow") val labelTextPositionFlow: Flow<LabelPosition> get() = getLabelTextPositionFlow()
    @get:JvmName("labelBothPositionFlow") val labelBothPositionFlow: Flow<LabelPosition> get() = getLabelBothPositionFlow()

    /** The dark mode screen's pick: the app's day/night mode. */
    suspend fun setMapDarkMode(mode: Int) = setAppAppearance(mode)

    /** The dark mode screen's reset: dark map scheme and palette, app mode following the system. */
    suspend fun resetDarkModeDefaults() {
        resetMapDarkMode()
        // The palette key is removed rather than set, so its readers fall back to their own
        // default. This is a second edit, after those of resetMapDarkMode.
        context.settingsDataStore.edit { it.remove(MAP_PALETTE) }
    }

    /** The map settings screen's reset: map style, brightness and marker colour. */
    suspend fun resetSfpDefaults() = applyMapDefaults()

    /** The developer tools' "clear settings": every stored setting removed. */
    suspend fun clear() {
        // Removes every key in one edit, including the migration flags and dismissed tips. Every
        // flow then falls back to its default, and migrateMapDefaults and the one-time part of
        // migrateRestrictedFocusFilters run again on their next call.
        context.settingsDataStore.edit { it.clear() }
    }

    // MARK: Companion Object

    companion object {

        /**
         * The preferencesDataStore delegate gives one DataStore for the file "settings" to all
         * reads through this property. The property is private, and dataStore below exposes the
         * same instance.
         */
        private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

        /** The shared "settings" store, for callers that edit it directly. */
        val Context.dataStore: DataStore<Preferences> get() = settingsDataStore

        /**
         * getInstance hands the holder the application context, so the manager is built with it
         * and never with an activity's context.
         */
        private val instanceHolder = ParameterizedLazy(::SettingsDataStoreManager)

        /** The process's store object, on the application context. */
        fun getInstance(context: Context): SettingsDataStoreManager = instanceHolder.getOrCreate(context.applicationContext)

        /**
         * Each key's name string is what gets persisted. Renaming one leaves values stored under
         * the old name unread, and the key type must match the type stored under that name.
         */
        private val USER_LOCATION_ACTIVE = booleanPreferencesKey("user_location_active")
        private val MAP_3D_MODE_ACTIVE = booleanPreferencesKey("map_3d_mode_active")
        private val SFP_SHEET_HALF_EXPANDED = booleanPreferencesKey("sfp_sheet_half_expanded")

        private val SPEED_UNIT = stringPreferencesKey("speed_unit")
        private val ALTITUDE_UNIT = stringPreferencesKey("altitude_unit")
        private val DISTANCE_UNIT = stringPreferencesKey("distance_unit")
        private val TEMPERATURE_UNIT = stringPreferencesKey("temperature_unit")
        private val AIRPORT_CODE_TYPE = stringPreferencesKey("airport_code_type")
        private val APP_APPEARANCE = intPreferencesKey("app_appearance")
        val MAP_STYLE = stringPreferencesKey("map_style")
        private val MAP_DARK_MODE_COLOR_SCHEME = stringPreferencesKey("map_dark_mode_color_scheme")
        private val MARKER_STYLE = stringPreferencesKey("marker_style")
        val MAP_BRIGHTNESS = floatPreferencesKey("map_brightness")
        private val ANIMATE_AIRCRAFT = booleanPreferencesKey("animate_aircraft")
        private val DISABLE_SCREEN_SLEEP = booleanPreferencesKey("disable_screen_sleep")
        val RENDER_LABELS = booleanPreferencesKey("render_labels")
        private val LABEL_TYPE = stringPreferencesKey("label_type")
        val LABEL_LINE_1 = stringPreferencesKey("label_line_1")
        val LABEL_LINE_2 = stringPreferencesKey("label_line_2")
        val LABEL_LINE_3 = stringPreferencesKey("label_line_3")
        val LABEL_LINE_4 = stringPreferencesKey("label_line_4")
        private val LABEL_LOGO_COLOR_SCHEME = stringPreferencesKey("label_logo_color_scheme")
        private val LABEL_TEXT_COLOR_SCHEME = stringPreferencesKey("label_text_color_scheme")
        private val LABEL_BOTH_COLOR_SCHEME = stringPreferencesKey("label_both_color_scheme")
        val LABEL_LOGO_SIZE = stringPreferencesKey("label_logo_size")
        private val LABEL_LOGO_POSITION = stringPreferencesKey("label_logo_position")
        private val LABEL_TEXT_POSITION = stringPreferencesKey("label_text_position")
        private val LABEL_BOTH_POSITION = stringPreferencesKey("label_both_position")
        private val MAP_SHOW_AIRPORTS = booleanPreferencesKey("map_show_airports")
        private val MAP_SHOW_COVERAGE_NEEDED = booleanPreferencesKey("map_show_coverage_needed")
        private val MAP_SHOW_GLIDERS = booleanPreferencesKey("map_show_gliders")
        private val MAP_SHOW_GROUND_STATIONS = booleanPreferencesKey("map_show_ground_stations")
        private val MAP_SHOW_GROUND_TRAFFIC = booleanPreferencesKey("map_show_ground_traffic")
        private val MAP_SHOW_VEHICLES = booleanPreferencesKey("map_show_vehicles")

        private val RECENT_SEARCHES = stringPreferencesKey("recent_searches")

        private val FOCUS_FILTERS = longPreferencesKey("focus_filters")

        private val LAST_WHATS_NEW_VERSION_SHOWN = floatPreferencesKey("last_whats_new_version_shown")
        private val MAP_3D_WELCOME_SEEN = booleanPreferencesKey("map_3d_welcome_seen")
        private val AR_WELCOME_SEEN = booleanPreferencesKey("ar_welcome_seen")
        private val SFP_FULLSCREEN_WELCOME_SEEN = booleanPreferencesKey("sfp_fullscreen_welcome_seen")

        private val AR_DEBUG_MODE = booleanPreferencesKey("ar_debug_mode")
        val EMERGENCY_ALERTS_ENABLED = booleanPreferencesKey("emergency_alerts_enabled")
        val FEATURED_ALERTS_ENABLED = booleanPreferencesKey("featured_alerts_enabled")
        private val AR_RANGE = intPreferencesKey("ar_range")

        private val APP_LAUNCH_COUNT = longPreferencesKey("app_launch_count")
        private val HAS_BEEN_ONBOARDED = booleanPreferencesKey("has_been_onboarded")
        private val LAST_LAUNCH_REVIEW_FLOW = longPreferencesKey("last_launch_review_flow")
        private val APP_LAUNCH_WINDOW_START = longPreferencesKey("app_launch_window_start")
        private val APP_LAUNCH_WINDOW_COUNT = longPreferencesKey("app_launch_window_count")
        private val ONBOARDED_VIA_LEGACY_APP_PROMO = booleanPreferencesKey("onboarded_via_legacy_app_promo")
        private val ONBOARDED_VIA_LEGACY_APP_KILL = booleanPreferencesKey("onboarded_via_legacy_app_kill")
        private val PURCHASE_VIEWS_SINCE_LAST_LAPSED_SUB_OFFER = longPreferencesKey("purchase_views_since_last_lapsed_sub_offer")
        private val LAST_PURCHASE_VIEW = longPreferencesKey("last_purchase_view")

        private val AIRPORT_SELECTED_DIRECTION = stringPreferencesKey("airport_selected_direction")
        private val AIRPORT_SELECTED_TIMEFRAME = stringPreferencesKey("airport_selected_timeframe")
        private val AIRPORT_SELECTED_BREAKDOWN = stringPreferencesKey("airport_selected_breakdown")
        private val AIRPORT_SELECTED_WEATHER = stringPreferencesKey("airport_selected_weather")

        private val LATITUDE_KEY = doublePreferencesKey("ll_lat")
        private val LONGITUDE_KEY = doublePreferencesKey("ll_lon")
        private val EXPLORE_SECTION = stringPreferencesKey("explore_section")

        private val PLAYBACK_INTRO_SEEN = booleanPreferencesKey("playback_intro_seen")
        private val PLAYBACK_SPEED = floatPreferencesKey("playback_speed")
        private val PLAYBACK_TIMEZONE_OPTION = stringPreferencesKey("playback_timezone_option")
        private val PLAYBACK_TIMEZONE_AIRPORT_ID = stringPreferencesKey("playback_timezone_airport_id")
        private val RECENT_TIMEZONE_AIRPORTS = stringPreferencesKey("recent_timezone_airports")
        private val TIMELINE_CALENDAR_VISIBLE = booleanPreferencesKey("timeline_calendar_visible")

        private val MAP_SETTINGS_MIGRATED_2024  = booleanPreferencesKey("map_settings_migrated_2024")
        private val FOCUS_FILTER_LAST_ACTIVE = stringPreferencesKey("focus_filter_last_active")

        private val INTERNAL_SHOW_SANTA = booleanPreferencesKey("internal_show_santa")
        private val SANTA_TRACKING_ENABLED = booleanPreferencesKey("santa_tracking_enabled_{SANTA2024")

        private val INTERNAL_PAYLOAD_LATENCY = floatPreferencesKey("internal_payload_latency")
        private val INTERNAL_PREVIEW_INTERMITTENT_DIVERSION = booleanPreferencesKey("internal_preview_intermittent_diversion")
        private val INTERNAL_UNLOCK_ORIENTATION = booleanPreferencesKey("internal_unlock_orientation")

        private val ONBOARDING_INTEREST = stringPreferencesKey("onboarding_interest")

        // The keys under the names screens read and write them by, e.g. settings.putSetting(SettingsDataStoreManager.labelLogoSize, size.name).
        val userLocationActive: Preferences.Key<Boolean> get() = USER_LOCATION_ACTIVE
        val map3dModeActive: Preferences.Key<Boolean> get() = MAP_3D_MODE_ACTIVE
        val sfpSheetHalfExpanded: Preferences.Key<Boolean> get() = SFP_SHEET_HALF_EXPANDED
        val speedUnit: Preferences.Key<String> get() = SPEED_UNIT
        val altitudeUnit: Preferences.Key<String> get() = ALTITUDE_UNIT
        val distanceUnit: Preferences.Key<String> get() = DISTANCE_UNIT
        val temperatureUnit: Preferences.Key<String> get() = TEMPERATURE_UNIT
        val airportCodeType: Preferences.Key<String> get() = AIRPORT_CODE_TYPE
        val appAppearance: Preferences.Key<Int> get() = APP_APPEARANCE
        val mapStyle: Preferences.Key<String> get() = MAP_STYLE
        val mapDarkModeColorScheme: Preferences.Key<String> get() = MAP_DARK_MODE_COLOR_SCHEME
        val markerStyle: Preferences.Key<String> get() = MARKER_STYLE
        val mapBrightness: Preferences.Key<Float> get() = MAP_BRIGHTNESS
        val animateAircraft: Preferences.Key<Boolean> get() = ANIMATE_AIRCRAFT
        val disableScreenSleep: Preferences.Key<Boolean> get() = DISABLE_SCREEN_SLEEP
        val renderLabels: Preferences.Key<Boolean> get() = RENDER_LABELS
        val labelType: Preferences.Key<String> get() = LABEL_TYPE
        val labelLine1: Preferences.Key<String> get() = LABEL_LINE_1
        val labelLine2: Preferences.Key<String> get() = LABEL_LINE_2
        val labelLine3: Preferences.Key<String> get() = LABEL_LINE_3
        val labelLine4: Preferences.Key<String> get() = LABEL_LINE_4
        val labelLogoColorScheme: Preferences.Key<String> get() = LABEL_LOGO_COLOR_SCHEME
        val labelTextColorScheme: Preferences.Key<String> get() = LABEL_TEXT_COLOR_SCHEME
        val labelBothColorScheme: Preferences.Key<String> get() = LABEL_BOTH_COLOR_SCHEME
        val labelLogoSize: Preferences.Key<String> get() = LABEL_LOGO_SIZE
        val labelLogoPosition: Preferences.Key<String> get() = LABEL_LOGO_POSITION
        val labelTextPosition: Preferences.Key<String> get() = LABEL_TEXT_POSITION
        val labelBothPosition: Preferences.Key<String> get() = LABEL_BOTH_POSITION
        val mapShowAirports: Preferences.Key<Boolean> get() = MAP_SHOW_AIRPORTS
        val mapShowCoverageNeeded: Preferences.Key<Boolean> get() = MAP_SHOW_COVERAGE_NEEDED
        val mapShowGliders: Preferences.Key<Boolean> get() = MAP_SHOW_GLIDERS
        val mapShowGroundStations: Preferences.Key<Boolean> get() = MAP_SHOW_GROUND_STATIONS
        val mapShowGroundTraffic: Preferences.Key<Boolean> get() = MAP_SHOW_GROUND_TRAFFIC
        val mapShowVehicles: Preferences.Key<Boolean> get() = MAP_SHOW_VEHICLES
        val recentSearches: Preferences.Key<String> get() = RECENT_SEARCHES
        val focusFilters: Preferences.Key<Long> get() = FOCUS_FILTERS
        val lastWhatsNewVersionShown: Preferences.Key<Float> get() = LAST_WHATS_NEW_VERSION_SHOWN
        val map3dWelcomeSeen: Preferences.Key<Boolean> get() = MAP_3D_WELCOME_SEEN
        val arWelcomeSeen: Preferences.Key<Boolean> get() = AR_WELCOME_SEEN
        val sfpFullscreenWelcomeSeen: Preferences.Key<Boolean> get() = SFP_FULLSCREEN_WELCOME_SEEN
        val arDebugMode: Preferences.Key<Boolean> get() = AR_DEBUG_MODE
        val emergencyAlertsEnabled: Preferences.Key<Boolean> get() = EMERGENCY_ALERTS_ENABLED
        val featuredAlertsEnabled: Preferences.Key<Boolean> get() = FEATURED_ALERTS_ENABLED
        val arRange: Preferences.Key<Int> get() = AR_RANGE
        val appLaunchCount: Preferences.Key<Long> get() = APP_LAUNCH_COUNT
        val hasBeenOnboarded: Preferences.Key<Boolean> get() = HAS_BEEN_ONBOARDED
        val lastLaunchReviewFlow: Preferences.Key<Long> get() = LAST_LAUNCH_REVIEW_FLOW
        val appLaunchWindowStart: Preferences.Key<Long> get() = APP_LAUNCH_WINDOW_START
        val appLaunchWindowCount: Preferences.Key<Long> get() = APP_LAUNCH_WINDOW_COUNT
        val onboardedViaLegacyAppPromo: Preferences.Key<Boolean> get() = ONBOARDED_VIA_LEGACY_APP_PROMO
        val onboardedViaLegacyAppKill: Preferences.Key<Boolean> get() = ONBOARDED_VIA_LEGACY_APP_KILL
        val purchaseViewsSinceLastLapsedSubOffer: Preferences.Key<Long> get() = PURCHASE_VIEWS_SINCE_LAST_LAPSED_SUB_OFFER
        val lastPurchaseView: Preferences.Key<Long> get() = LAST_PURCHASE_VIEW
        val airportSelectedDirection: Preferences.Key<String> get() = AIRPORT_SELECTED_DIRECTION
        val airportSelectedTimeframe: Preferences.Key<String> get() = AIRPORT_SELECTED_TIMEFRAME
        val airportSelectedBreakdown: Preferences.Key<String> get() = AIRPORT_SELECTED_BREAKDOWN
        val airportSelectedWeather: Preferences.Key<String> get() = AIRPORT_SELECTED_WEATHER
        val latitudeKey: Preferences.Key<Double> get() = LATITUDE_KEY
        val longitudeKey: Preferences.Key<Double> get() = LONGITUDE_KEY
        val exploreSection: Preferences.Key<String> get() = EXPLORE_SECTION
        val playbackIntroSeen: Preferences.Key<Boolean> get() = PLAYBACK_INTRO_SEEN
        val playbackSpeed: Preferences.Key<Float> get() = PLAYBACK_SPEED
        val playbackTimezoneOption: Preferences.Key<String> get() = PLAYBACK_TIMEZONE_OPTION
        val playbackTimezoneAirportId: Preferences.Key<String> get() = PLAYBACK_TIMEZONE_AIRPORT_ID
        val recentTimezoneAirports: Preferences.Key<String> get() = RECENT_TIMEZONE_AIRPORTS
        val timelineCalendarVisible: Preferences.Key<Boolean> get() = TIMELINE_CALENDAR_VISIBLE
        val mapSettingsMigrated2024: Preferences.Key<Boolean> get() = MAP_SETTINGS_MIGRATED_2024
        val focusFilterLastActive: Preferences.Key<String> get() = FOCUS_FILTER_LAST_ACTIVE
        val internalShowSanta: Preferences.Key<Boolean> get() = INTERNAL_SHOW_SANTA
        val santaTrackingEnabled: Preferences.Key<Boolean> get() = SANTA_TRACKING_ENABLED
        val internalPayloadLatency: Preferences.Key<Float> get() = INTERNAL_PAYLOAD_LATENCY
        val internalPreviewIntermittentDiversion: Preferences.Key<Boolean> get() = INTERNAL_PREVIEW_INTERMITTENT_DIVERSION
        val internalUnlockOrientation: Preferences.Key<Boolean> get() = INTERNAL_UNLOCK_ORIENTATION
        val onboardingInterest: Preferences.Key<String> get() = ONBOARDING_INTEREST
        /**
         * Returns the same key as playbackSpeed, under a second name.
         */
        val playbackSpeedKey: Preferences.Key<Float> get() = PLAYBACK_SPEED

        // Keys under the names the settings screens and developer tools use.
        /** The labels screen's "show labels" switch: whether labels are drawn. */
        val SHOW_LABELS: Preferences.Key<Boolean> get() = RENDER_LABELS
        /** The label style screen's advanced switches: aircraft animation and keeping the screen on. */
        val USE_ENHANCED_LABELS: Preferences.Key<Boolean> get() = ANIMATE_AIRCRAFT
        val DISABLE_LABELS: Preferences.Key<Boolean> get() = DISABLE_SCREEN_SLEEP
        /** The marker colour (white or yellow) on the map settings screen. */
        val LABEL_COLOR: Preferences.Key<String> get() = MARKER_STYLE
        /** The colour scheme of the labels of the logo type. */
        val LABEL_COLOR_SCHEME: Preferences.Key<String> get() = LABEL_LOGO_COLOR_SCHEME
        /** The label preset picked on the labels screen (-1: none). */
        val SELECTED_PRESET: Preferences.Key<Int> = intPreferencesKey("selected_preset")
        /** The map palette picked on the dark mode screen (a MapColorPalette name). */
        val MAP_PALETTE: Preferences.Key<String> = stringPreferencesKey("map_palette")
        // The developer tools' three switches, in their order on screen: show Santa, intermittent
        // diversions, unlocked orientation.
        val boolSettingAKey: Preferences.Key<Boolean> get() = INTERNAL_SHOW_SANTA
        val boolSettingBKey: Preferences.Key<Boolean> get() = INTERNAL_PREVIEW_INTERMITTENT_DIVERSION
        val boolSettingCKey: Preferences.Key<Boolean> get() = INTERNAL_UNLOCK_ORIENTATION

        /** Whether the dismissible flag [name] (e.g. a feature tip) is set in [preferences]. */
        fun getFlag(name: String, preferences: Map<String, Any>): Boolean = preferences.isDismissedFeatureTip(name)

        // helper functions
        fun Map<String, Any>.isDismissedFeatureTip(key: String): Boolean {
            // A missing key and a value that is not Boolean both read as false. The name gets the
            // same "dismissed_feature_tip_" prefix that setDismissedFeatureTip adds; for example,
            // getFlag("x", prefs) reads prefs["dismissed_feature_tip_x"].
            return this["dismissed_feature_tip_$key"] as? Boolean ?: false
        }
    }
}
