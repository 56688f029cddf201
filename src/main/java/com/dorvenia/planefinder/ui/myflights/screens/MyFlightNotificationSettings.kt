package com.dorvenia.planefinder.ui.myflights.screens

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager.Companion.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The prefix of the stored on/off switch of each My Flights list section's notifications. */
private const val MY_FLIGHT_NOTIFICATIONS_PREFIX = "myflight_notifications_"

private fun myFlightNotificationKey(section: String) = booleanPreferencesKey(MY_FLIGHT_NOTIFICATIONS_PREFIX + section)

/**
 * The notification switch of each My Flights section ("in_progress", "scheduled") the user has
 * set, by section key; a section never switched is absent (on).
 */
val SettingsDataStoreManager.myFlightNotifications: Flow<Map<String, Boolean>>
    get() = context.dataStore.data.map { prefs ->
        prefs.asMap().entries
            .filter { it.key.name.startsWith(MY_FLIGHT_NOTIFICATIONS_PREFIX) }
            .associate { it.key.name.removePrefix(MY_FLIGHT_NOTIFICATIONS_PREFIX) to (it.value as Boolean) }
    }.distinctUntilChanged()

/** Turns the notifications of the My Flights [section] off when on (the default) and on when off. */
suspend fun SettingsDataStoreManager.toggleMyFlightNotification(section: String) {
    val key = myFlightNotificationKey(section)
    context.dataStore.edit { it[key] = !(it[key] ?: true) }
}
