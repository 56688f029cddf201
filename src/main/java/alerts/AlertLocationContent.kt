/*
 * Builds the location part of an alert editor: a row whose look switches on state.isActive, a
 * square map preview, and a dialog where the user pans a map to choose the alert's area.
 * AlertLocationCard owns the flag that opens the dialog and passes it, with open and close
 * callbacks, to LocationPicker. LocationPicker keeps two separate camera states, one for the
 * preview and one for the dialog map, and moves both to the alert's corners when they change.
 * While the dialog is open, its map is published to MapViewModel.googleMap so the confirm action
 * can read it, and it is cleared when the dialog content leaves composition.
 */
package alerts

import app.alerts2.AlertState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import app.ui2.ListDivider
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapsComposeExperimentalApi
import components.showSelectionDialog as ContentDialog
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.ComposeMapColorScheme
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.GoogleMap as ComposeGoogleMap
import map.MapViewModel
import app.theme.appColors

@Composable
fun AlertLocationCard(state: AlertState, modifier: Modifier = Modifier) {
    // The dialog flag is set by a tap on the row or on the preview, and it is cleared only through
    // the onDismiss callback given to LocationPicker.
    var showLocationDialog by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .height(72.dp)
                .then(if (state.isActive) Modifier.clickable { showLocationDialog = true } else Modifier)
                .padding(start = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_alert_location),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Box(modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)) {
                // With state.isActive true the placeholder is shown in the secondary text colour;
                // with it false the alert_area label is shown in the primary colour.
                Text(text = stringResource(if (state.isActive) {
                    R.string.alert_location_placeholder
                } else {
                    R.string.alert_area
                }), style = MaterialTheme.typography.bodyLarge, color = if (state.isActive) {
                    appColors().secondaryText
                } else {
                    appColors().primaryText
                })
            }
            if (!state.isActive) {
                // clearArea is called on state directly; this button neither opens nor closes the
                // dialog.
                IconButton({ state.clearArea() }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null
                    )
                }
            }
        }
        // LocationPicker is always composed and decides for itself whether to draw the preview and
        // the dialog.
        LocationPicker(
            state,
            showLocationDialog,
            { showLocationDialog = true },
            { showLocationDialog = false },
            Modifier.padding(horizontal = 16.dp)
        )
        if (state.isActive) {
            ListDivider()
        }
    }
}

@Composable
fun LocationPicker(
    state: AlertState,
    showDialog: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier
) {
    // The map cannot be rendered in previews
    if (LocalInspectionMode.current) return

    // Zoom 4 with zero tilt and bearing around the shared default target; it is remembered so both
    // camera states below start from the same position.
    val defaultCameraPosition = remember {
        CameraPosition(PFMapView.DEFAULT_CAMERA_POSITION.target, 4f, 0f, 0f)
    }
    // The two camera states are independent and are saved across recreation by the library Saver,
    // so panning in the dialog does not move the preview until the corners in state change.
    val dialogCameraState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply { position = defaultCameraPosition }
    }
    val previewCameraState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply { position = defaultCameraPosition }
    }
    // Both corners become null while state.isActive is true, so the effect below skips the move;
    // when it is false, the corners stored in state are used.
    val southWest = state.southWest.takeUnless { state.isActive }
    val northEast = state.northEast.takeUnless { state.isActive }
    val mapViewModel: MapViewModel = viewModel()

    // Frame both maps on the alert's area whenever its corners change
    LaunchedEffect(southWest, northEast) {
        if (southWest != null && northEast != null) {
            // Padding 0 fits the bounds exactly to the map edges, and the same update object is
            // applied to both cameras.
            val update = CameraUpdateFactory.newLatLngBounds(LatLngBounds(southWest, northEast), 0)
            dialogCameraState.move(update)
            previewCameraState.move(update)
        }
    }

    // The 16 dp bottom padding applies only when the preview is shown; when state.isActive is true
    // the column is empty and adds no extra space.
    Column(modifier = modifier.padding(bottom = if (state.isActive) 0.dp else 16.dp)) {
        if (!state.isActive) {
            Box(modifier = Modifier.clip(RoundedCornerShape(12.dp))) {
                // Passing false turns off scroll and zoom gestures, so the preview reacts to touch
                // only through the overlay.
                MapContainer(
                    previewCameraState,
                    Modifier.fillMaxWidth(),
                    false
                )
                // Transparent overlay so a tap on the preview opens the picker
                Spacer(Modifier.matchParentSize().clickable { onConfirm() })
            }
        }
    }
    // The dialog is composed only while showDialog is true, so the map reference in the view model
    // is only set during that time.
    if (showDialog) {
        val title = stringResource(R.string.set_location)
        val okButton = stringResource(R.string.button_ok)
        val cancelButton = stringResource(R.string.button_cancel)

        ContentDialog(
            title,
            okButton,
            cancelButton,
            onDismiss,
            {
                // Confirm copies the area the dialog map shows into state before closing. Cancel
                // closes without touching state.
                AlertBoundsUpdater(mapViewModel, onDismiss, state)()
            },
            true
        ) {
            // The dialog map is interactive and hands its GoogleMap to the view model once it is
            // ready; the confirm action reads that reference.
            MapContainer(dialogCameraState, Modifier.fillMaxWidth(), onMap = { mapViewModel.googleMap.value = it })
            // Keyed on Unit, so it is registered once each time the dialog opens; when the dialog
            // content is disposed, the view model stops holding the map from the removed view.
            DisposableEffect(Unit) { onDispose { mapViewModel.googleMap.value = null } }
        }
    }
}

/**
 * Renders a square Compose GoogleMap driven by the given camera state. Gestures are controlled by
 * interactive, colours follow the system dark theme, and onMap is called with the underlying map.
 */
@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun MapContainer(
    cameraState: CameraPositionState,
    modifier: Modifier,
    interactive: Boolean = true,
    onMap: (GoogleMap) -> Unit = {}
) {
    val context = LocalContext.current
    // Zoom buttons are always hidden, while scrolling and pinch zoom follow the interactive flag.
    val pfMapProperties = MapUiSettings(zoomControlsEnabled = false, scrollGesturesEnabled = interactive, zoomGesturesEnabled = interactive)
    val mapStyle = if (isSystemInDarkTheme()) ComposeMapColorScheme.DARK else ComposeMapColorScheme.LIGHT

    // The options factory sets the map view's background to the background_system colour, and
    // MapEffect keyed on Unit calls onMap once with the map instance.
    ComposeGoogleMap(
        modifier = modifier.aspectRatio(1f),
        cameraPositionState = cameraState,
        googleMapOptionsFactory = { GoogleMapOptions().backgroundColor(context.getColor(R.color.background_system)) },
        uiSettings = pfMapProperties,
        mapColorScheme = mapStyle
    ) { MapEffect(Unit) { onMap(it) } }
}
