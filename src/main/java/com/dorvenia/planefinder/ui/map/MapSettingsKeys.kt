package com.dorvenia.planefinder.ui.map

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.data.settings.MapSetting
import com.dorvenia.planefinder.data.settings.MapSettings
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The home map reads the settings store under these names.

val SettingsDataStoreManager.Companion.SHOW_USER_LOCATION: Preferences.Key<Boolean> get() = userLocationActive

val SettingsDataStoreManager.Companion.MAP_3D_ENABLED: Preferences.Key<Boolean> get() = map3dModeActive

val SettingsDataStoreManager.Companion.SHOW_AIRPORTS: Preferences.Key<Boolean> get() = mapShowAirports

val SettingsDataStoreManager.Companion.SHOW_COVERAGE: Preferences.Key<Boolean> get() = mapShowCoverageNeeded

private val ICON_SCALE_KEY = floatPreferencesKey("map_icon_scale")
private val SHOW_ALL_AIRCRAFT_KEY = booleanPreferencesKey("map_show_all_aircraft")
private val HINT_DISMISSED_KEY = booleanPreferencesKey("map_playback_hint_dismissed")

/** Size of the aircraft and airport icons relative to their drawn size. */
val SettingsDataStoreManager.Companion.ICON_SCALE: Preferences.Key<Float> get() = ICON_SCALE_KEY

/** When on, every aircraft in view is drawn, with no thinning of crowded areas. */
val SettingsDataStoreManager.Companion.SHOW_ALL_AIRCRAFT: Preferences.Key<Boolean> get() = SHOW_ALL_AIRCRAFT_KEY

/** Whether the user has dismissed the global playback hint. */
val SettingsDataStoreManager.Companion.HINT_DISMISSED: Preferences.Key<Boolean> get() = HINT_DISMISSED_KEY

fun <T> SettingsDataStoreManager.get(key: Preferences.Key<T>, defaultValue: T): Flow<T> = preferenceFlow(key, defaultValue)

fun SettingsDataStoreManager.booleanFlow(key: Preferences.Key<Boolean>, defaultValue: Boolean): Flow<Boolean> =
    preferenceFlow(key, defaultValue)

suspend fun SettingsDataStoreManager.setBoolean(key: Preferences.Key<Boolean>, value: Boolean) = putSetting(key, value)

/** Runs the store's one-time migrations, so values read afterwards are current. */
suspend fun SettingsDataStoreManager.migrate() {
    migrateMapDefaults()
    migrateRestrictedFocusFilters()
}

/** The last map centre the app stored. */
val SettingsDataStoreManager.lastLocation: Flow<LatLng> get() = lastLocationFlow.map { LatLng(it.first, it.second) }

fun SettingsDataStoreManager.mapStyle(): Flow<MapSetting> = getMapStyleFlow()

fun SettingsDataStoreManager.mapColor(): Flow<MapColor> = getMapDarkModeSchemeFlow()

/** The map's style with its dark-mode colours, as one value. */
val SettingsDataStoreManager.mapSettings: Flow<MapSettings>
    get() = mapAppearanceFlow.map { MapSettings(it.first, it.second) }
