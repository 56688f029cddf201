/*
 * Holds the alert being edited as Compose state next to the version last saved, and answers the
 * editor's questions about it. Edits replace the whole alert with a modified copy, so readers of
 * the state see every change. A new alert, with no saved version, is compared against a fresh
 * alert of the initial type to decide whether anything changed. The companion's saver turns the
 * state into three strings and back so it can be kept in saved instance state.
 */
package app.alerts2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import com.squareup.moshi.JsonAdapter

@Stable
class AlertState(
    alertHolder: CustomAlert?,
    val savedAlert: CustomAlert?,
    val initialType: AlertType
) {
    companion object {
        @JvmField
        val alertStore: JsonAdapter<CustomAlert> =
            PlaneFinderApplication.moshi.adapter(CustomAlert::class.java)

        @JvmField
        val alertListSaver: Saver<AlertState, Any> = listSaver(
            save = AlertStateSaver(),
            restore = AlertStateRestorer()
        )
    }

    val alertHolder: MutableState<CustomAlert> = mutableStateOf(
        alertHolder ?: CustomAlert(
            type = initialType
        )
    )

    fun currentAlert(): CustomAlert = alertHolder.value

    /** Drops the alert's area (the one set on the map and the server's), so it matches anywhere again. */
    fun clearArea() {
        alertHolder.value = currentAlert().copy(
            max_lat = null, min_lat = null, max_lon = null, min_lon = null,
            maxLat = null, minLat = null, maxLon = null, minLon = null,
        )
    }
    fun setTitle(value: String) {
        alertHolder.value = currentAlert().copy(name = value)
    }

    val title get() = currentAlert().name
    val isActive get() = currentAlert().isActive
    val isNew get() = savedAlert == null

    /**
     * For a new alert the baseline copies the current uuid, so the uuid alone never counts as a
     * change; setting only a title, for example, makes this true.
     */
    val hasChanges get() = if(isNew) {
        currentAlert() != CustomAlert(
            uuid = currentAlert().uuid,
            type = initialType
        )
    } else {
        currentAlert() != savedAlert
    }

    val southWest get() = LatLng(currentAlert().startLatitude ?: 0.0, currentAlert().startLongitude ?: 0.0)
    val northEast get() = LatLng(currentAlert().endLatitude ?: 0.0, currentAlert().endLongitude ?: 0.0)
    val alertTypeCustom get() = currentAlert().type

    fun buildCameraBounds(): CameraUpdate {
        val bounds = LatLngBounds.builder()
            .include(southWest)
            .include(northEast)
            .build()

        return CameraUpdateFactory.newLatLngBounds(bounds, 0)
    }
}
