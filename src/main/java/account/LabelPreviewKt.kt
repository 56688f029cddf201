/*
 * Renders a preview of an aircraft map label built from the given marker settings. LabelPreview
 * builds one sample aircraft, swapped for a country-specific flight on US, DE and AU locales, and
 * wraps it in an AircraftMarker. For non-text label types it loads the airline logo in the
 * background into remembered state. It also collects the map style and the 3D-mode preference from
 * the settings store; until both have emitted, only the coloured box is drawn. LabelPreviewContent
 * then passes settings, marker, logo, style and 3D flag to an AndroidView, and draws nothing in
 * inspection mode.
 */
package account

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import app.aircraft.Aircraft
import app.map5.AircraftMarker
import airlines.AirlineRepository
import airlines.Airline.LogoShape
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.MapSetting
import com.dorvenia.planefinder.data.settings.MarkerSettings
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.utils.ResourcesManager
import com.dorvenia.planefinder.utils.TimeUtils
import java.util.Locale

@Composable
fun LabelPreview(markerSettings: MarkerSettings, modifier: Modifier) {
    // Fixed sample values. lastSeen is read from the clock on each composition. The locale
    // branches below replace only the flight code, callsign, route, registration, model and
    // airline code, so airlineIcao stays as set here in every branch.
    val defaultAircraft = Aircraft(
        id = "EXAMPLE-MARKER",
        latitude = 0.0,
        longitude = 0.0,
        flightCode = "BAW395B",
        callsign = "BA395",
        altitude = 30000L,
        speed = 40L,
        verticalSpeed = 300L,
        lastSeen = TimeUtils.currentTimeMillis(),
        trackingSince = 0L,
        squawk = "",
        route = "BRU-LHR",
        registration = "G-EUPY",
        model = "A320",
        airlineCode = "BAW",
        airlineIcao = "B7",
        category = 0
    )

    // The sample flight follows the device's country
    val aircraft = (when (Locale.getDefault().country) {
        "US" -> defaultAircraft.copy(
            flightCode = "AAL292",
            callsign = "AA292",
            route = "LAX-JFK",
            registration = "N112AN",
            model = "A321",
            airlineCode = "AAL"
        )

        "DE" -> defaultAircraft.copy(
            flightCode = "DLH6VT",
            callsign = "LH25",
            route = "HAM-FRA",
            registration = "D-AIUG",
            model = "A320",
            airlineCode = "DLH"
        )

        "AU" -> defaultAircraft.copy(
            flightCode = "QFA448",
            callsign = "QF448",
            route = "MEL-SYD",
            registration = "VH-VXI",
            model = "B737",
            airlineCode = "QFA"
        )

        else -> defaultAircraft
    })

    val marker = AircraftMarker(aircraft)

    // Kept across recompositions so the logo loaded by the effect below stays drawn. It starts
    // null, and a TEXT label type leaves any bitmap loaded earlier untouched.
    var logoBitmap: Bitmap? by remember {
        mutableStateOf<Bitmap?>(
            null
        )
    }

    // Keyed on markerSettings: a changed settings object cancels any running load and starts a new
    // one, while recompositions with equal settings do not rerun it.
    LaunchedEffect(markerSettings) {
        if (markerSettings.labelType != DisplayMode.TEXT) {
            val airlineCode = marker.aircraft.airlineCode
            val labelShape = markerSettings.getLogoShape()
            // Logo size in dp is 20 for the beveled rectangle shape and 40 for any other shape. At
            // a density of 3.0 that gives 60 or 120 pixels after the truncating toInt below.
            val size = when (labelShape) {
                LogoShape.BEVELED_REC -> 20
                else -> 40
            }
            val logoSizePx =
                (size * Resources.getSystem().displayMetrics.density).toInt()
            val themeValue = markerSettings.buildLabelRender().style
            // The dark logo variant is used only when the device is in dark mode and the dark-mode
            // map scheme is DARK or BLACK. A LIGHT scheme or a device in light mode gives false.
            val useDarkTheme = when {
                ResourcesManager.isDarkMode() -> when (markerSettings.mapSettings.darkModeColorScheme) {
                    MapColor.DARK, MapColor.BLACK -> true
                    MapColor.LIGHT -> false
                }

                else -> false
            }
            val logoUrl = AirlineRepository.buildLogoUrl(
                airlineCode,
                logoSizePx,
                labelShape,
                themeValue,
                useDarkTheme
            )
            // The callback writes into remembered state, which recomposes this function with the
            // new bitmap.
            ResourcesManager.loadImageFromUrl(logoUrl) {
                logoBitmap = it
            }
        }
    }

    val settingsManager = SettingsDataStoreManager(LocalContext.current)

    val mapStyleFlow =
        settingsManager.getMapStyleFlow()
    // A null value means the flow has not emitted yet, and the check below depends on that.
    val mapStyle by mapStyleFlow.collectAsState(initial = null)

    val map3dFlow = settingsManager
        .preferenceFlow(SettingsDataStoreManager.map3dModeActive, false)
    val map3d by map3dFlow.collectAsState(initial = null)

    Box(
        modifier = modifier.background(Color(0xFF324C5F), RectangleShape)
    ) {
        // Content waits until both preferences have emitted. The cast is needed because a
        // delegated state property cannot be smart-cast, and map3d == true turns the nullable flag
        // into a plain Boolean.
        if (mapStyle != null && map3d != null) {
            LabelPreviewContent(
                markerSettings,
                marker,
                logoBitmap,
                mapStyle as MapSetting,
                map3d == true
            )
        }
    }
}

@Composable
fun LabelPreviewContent(
    settings: MarkerSettings,
    markerState: AircraftMarker,
    bitmap: Bitmap?,
    setting: MapSetting,
    is3dMap: Boolean
) {
    if (LocalInspectionMode.current) {
        // Nothing is shown in inspection mode (Android Studio preview)
    } else {
        // The factory is called once to create the view, and the update step built from the
        // current inputs runs after creation and again on later recompositions.
        AndroidView(
            factory = ShowContinuation(),
            modifier = Modifier.fillMaxSize(),
            update = PolylineSpan(
                settings,
                markerState,
                bitmap,
                is3dMap,
                setting
            )
        )
    }
}
