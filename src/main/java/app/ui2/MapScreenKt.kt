/*
 * Hosts a Google map whose type, style and color scheme come from MapSettings. In previews
 * (inspection mode) a light gray box is drawn instead of the map. Outside previews, nothing is
 * drawn while mapSettings is null. The map style and the options factory are remembered per
 * settings and context, while type, properties and color scheme are recomputed on each
 * composition.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.ComposeMapColorScheme
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.dorvenia.planefinder.data.settings.MapSettings
import com.dorvenia.planefinder.utils.loadMapStyle
import com.dorvenia.planefinder.utils.ResourcesManager
import errors.InvalidEnumException
import app.ar2.MapOptionsFactory
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.mutableStateOf

@Composable
fun GoogleMapHost(
    cameraPositionState: CameraPositionState,
    mapSettings: MapSettings?,
    modifier: Modifier = Modifier,
    uiSettings: MapUiSettings,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    if (!LocalInspectionMode.current) {
        if (mapSettings != null) {
            // Depends on the enum's declaration order: ordinals 0 and 1 both give NORMAL, 3 gives
            // SATELLITE, and any ordinal above 4 throws InvalidEnumException. Adding or reordering
            // constants changes or breaks this mapping.
            val mapType = when (mapSettings.style.ordinal) {
                0 -> MapType.NORMAL
                1 -> MapType.NORMAL
                2 -> MapType.TERRAIN
                3 -> MapType.SATELLITE
                4 -> MapType.HYBRID
                else -> throw InvalidEnumException(0)
            }
            // Reloaded whenever the settings or the context change.
            val mapStyleOptions = remember(mapSettings, context) { mapSettings.loadMapStyle(context) }
            // Custom styling only applies to the normal map type
            val properties = MapProperties(
                mapStyleOptions = if (mapType != MapType.NORMAL) null else mapStyleOptions,
                mapType = mapType,
            )
            // The saved dark-mode scheme is only read while the app is in dark mode: ordinal 0
            // gives DARK, 1 gives LIGHT, and any other value throws. In light mode the map is
            // always LIGHT.
            val mapColorScheme = if (ResourcesManager.isDarkMode()) {
                when (mapSettings.darkModeColorScheme.ordinal) {
                    0 -> ComposeMapColorScheme.DARK
                    1 -> ComposeMapColorScheme.LIGHT
                    else -> throw InvalidEnumException(0)
                }
            } else {
                ComposeMapColorScheme.LIGHT
            }
            // A new factory, wrapping a fresh state holder around the current settings, is built
            // only when the settings or the context change.
            val mapOptionsFactory = remember(mapSettings, context) {
                MapOptionsFactory(context, mutableStateOf(mapSettings))
            }
            // content is composed inside the map, and contentPadding is forwarded to the map
            // unchanged.
            GoogleMap(
                modifier = modifier,
                cameraPositionState = cameraPositionState,
                googleMapOptionsFactory = mapOptionsFactory,
                properties = properties,
                uiSettings = uiSettings,
                contentPadding = contentPadding,
                mapColorScheme = mapColorScheme,
                content = content,
            )
        }
    } else {
        // Placeholder shown in previews instead of the map
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.LightGray)
        )
    }
}
