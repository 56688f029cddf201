/*
 * Builds developer buttons that fire sample push notifications through the app's real notification
 * handlers. Each variant composable packs hard-coded sample values into a Bundle, wraps it in a
 * RemoteMessage inside a coroutine, and passes it to AlertNotifications, FlightNotifications or
 * AlertNotifierHolder. NotificationPreviewsScaffold creates an IO-dispatched scope and hands it to
 * the preview sections, so those handlers run off the main thread. The adshex supplier is read
 * when the bundles are built, giving each notification a live aircraft identifier.
 */
package com.dorvenia.planefinder.ui.settings.internal

import android.os.Bundle
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.google.firebase.messaging.RemoteMessage
import com.dorvenia.planefinder.api.models.MFFlight
import alerts.AlertNotifications
import app.devtools.PreviewSectionsContent
import app.devtools.NotificationPreviewsContent
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.myflights2.FlightNotifications
import santa.AlertNotifierHolder
import androidx.compose.runtime.currentComposer
import com.dorvenia.planefinder.ui.settings.SettingsPage
import com.dorvenia.planefinder.ui.settings.SettingsWindow

@Keep
@Composable
fun NotificationPreviewsScreen() {
    // The first-commit content: a random aircraft's adshex from the map and the MFFlight JSON adapter.
    SettingsWindow { NotificationPreviewsContent().invoke(currentComposer, 0) }
}

@Composable
fun PreviewNotificationVariants(
    title: String,
    baseExtras: Bundle,
    adshex: () -> String,
    scope: CoroutineScope,
) {
    // These bundles are rebuilt on every recomposition, so adshex() is called at composition time,
    // not when a button is clicked.
    val defaultExtras = Bundle().apply {
        putString("aircraft_type_code", "A320")
        putString("callsign", "SHT3F")
        putString("reg", "G-EUUW")
        putString("flight_number", "BA1395")
        putString("route", "LHR-SYD")
        putString("airline_code", "BAW")
        putString("adshex", adshex())
    }

    // Copies the defaults and adds only "name", so this variant differs from the default set by
    // one key.
    val customLabelExtras = Bundle().apply {
        putAll(defaultExtras)
        putString("name", "My Label")
    }

    // Without "airline_code" the third button's message lacks that key entirely rather than
    // carrying an empty value.
    val noAirlineExtras = Bundle().apply {
        putAll(defaultExtras)
        remove("airline_code")
    }

    ActionButton(
        text = title,
        onClick = { scope.showAlertNotification(Bundle(baseExtras).apply { putAll(defaultExtras) }) }
    )

    ActionButton(
        text = "$title (Custom Label)",
        onClick = { scope.showAlertNotification(Bundle(baseExtras).apply { putAll(customLabelExtras) }) }
    )

    ActionButton(
        text = "$title (No Airline Logo)",
        onClick = { scope.showAlertNotification(Bundle(baseExtras).apply { putAll(noAirlineExtras) }) }
    )
}

@Composable
fun MyFlightsVariant(
    title: String,
    sampleFlight: MFFlight,
    subtitle: String? = null,
    body: String? = null,
    jsonAdapter: JsonAdapter<MFFlight>?,
    adshex: () -> String,
    scope: CoroutineScope,
) {
    val extras = Bundle().apply {
        putString("adshex", adshex())
    }
    ActionButton(
        text = title,
        onClick = {
            scope.launch {
                // With a null adapter the payload is null and the "payload" key is stored with a
                // null value.
                val payload = jsonAdapter?.toJson(sampleFlight)
                val msg = Bundle().apply {
                    putAll(extras)
                    putString("payload", payload)
                    // The subtitle goes under the "title" key, and each optional key is added only
                    // when its value is non-null.
                    subtitle?.let { putString("title", it) }
                    body?.let { putString("body", it) }
                }
                FlightNotifications.handlePushMessage(RemoteMessage(msg), isFreshPush = true)
            }
        }
    )
}

@Composable
fun NotificationPreviewsScaffold(
    adshex: () -> String,
    jsonAdapter: () -> JsonAdapter<MFFlight>?
) {
    // Coroutines launched from this scope run on Dispatchers.IO and are cancelled when the
    // scaffold leaves composition.
    val scope = rememberCoroutineScope { Dispatchers.IO }
    SettingsPage(
        title = "Notification Previews"
    ) {
        PreviewSectionsContent(
            onAlertsClick = adshex,
            scope = scope,
            onFlightClick = jsonAdapter
        )(it, currentComposer, 0)
    }
}

// Posts the extras as an alert push message
fun CoroutineScope.showAlertNotification(extras: Bundle) {
    // The given Bundle is wrapped as is, so callers must not mutate it after this call.
    launch {
        AlertNotifications.handlePushMessage(RemoteMessage(extras))
    }
}

@Composable
fun SantaTrackerVariant(
    title: String,
    current: String?,
    next: String?,
    progress: Float?,
    state: String,
    `when`: String? = null,
    scope: CoroutineScope,
) {
    ActionButton(
        text = title,
        onClick = {
            scope.launch {
                val extras = Bundle().apply {
                    putString("current", current)
                    putString("next", next)
                    // A null progress becomes the string "null", not a missing key; 0.5f becomes
                    // "0.5".
                    putString("progress", progress.toString())
                    putString("state", state)
                    putString("when", `when`)
                }
                AlertNotifierHolder.send(RemoteMessage(extras), force = true)
            }
        }
    )
}
