/*
 * Shows a full-screen map whose camera opens at the map screen's last saved position, with tilt
 * and bearing reset to zero, or else at a default position. Tapping the check button opens a name
 * dialog, and confirming starts a coroutine that appends the camera's current target and zoom as a
 * place bookmark and then pops back. BookmarkEditScreen supplies that dismissal from the
 * fragment's nav controller. BookmarkEditScreenImpl holds the dialog visibility and the typed name
 * as remembered state, and NameDialog changes them only through callbacks. Saving needs the
 * bookmarks flow to have emitted; while the list is still null, confirming closes the dialog and
 * nothing is saved.
 */
package com.dorvenia.planefinder.ui.bookmarks

import androidx.annotation.Keep
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import app.navigation.SaveButtonContent
import app.ui2.trackScreenView
import app.ui2.WindowContent
import components.showSelectionDialog
import kotlinx.coroutines.launch
import bookmarks.BookmarksDataStoreManager

@Keep
@Composable
fun BookmarkEditScreen() {
    // popBackStack is the onDismiss passed down, so the screen returns to the previous destination
    // only after a bookmark has been written.
    val navController = LocalFragment.current.findNavController()
    WindowContent(
        content = {
            BookmarkEditScreenImpl(onDismiss = { navController.popBackStack() })
        }
    )
}

/**
 * Screen to save the current map position as a bookmark.
 */
@Composable
fun BookmarkEditScreenImpl(onDismiss: () -> Unit = {}) {
    trackScreenView("Create Bookmark")
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isInspectionMode = LocalInspectionMode.current
    val bookmarksDataStoreManager = BookmarksDataStoreManager(context)
    // The initial value is null so SaveBookmarkAction can tell a list that has not loaded from an
    // empty one; a confirm before the first emission saves nothing.
    val bookmarksList = bookmarksDataStoreManager.bookmarksFlow.collectAsState(initial = null)
    // The appearance is only used as a composition key below; its value is never passed to the
    // map.
    val mapAppearance by SettingsDataStoreManager(context).mapAppearanceFlow.collectAsState(null)
    // Only the target and zoom are copied, so a saved view tilted at 45 degrees opens here flat.
    // remember computes this once, so later changes to the map screen's saved position are not
    // picked up.
    val savedCameraPosition = remember {
        MapFragment.savedCameraPosition?.let {
            CameraPosition(
                it.target,
                it.zoom,
                0f,
                0f
            )
        }
    }
    // Previews cannot reach the map's default position, so they start at 0,0
    val initialCameraPosition = remember {
        if (isInspectionMode) {
            CameraPosition(
                LatLng(0.0, 0.0),
                0f,
                0f,
                0f
            )
        } else {
            CameraPosition(
                PFMapView.DEFAULT_CAMERA_POSITION.target,
                PFMapView.DEFAULT_CAMERA_POSITION.zoom,
                0f,
                0f
            )
        }
    }
    // The saved position takes priority; the initial position is used only when the map screen has
    // stored none.
    val state = rememberCameraPositionState {
        position = savedCameraPosition ?: initialCameraPosition
    }
    val bookmarkName = remember { mutableStateOf("") }
    val showNameDialog = remember { mutableStateOf(false) }
    val containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.5f)
    // The floating button only opens the dialog; the save itself happens in the dialog's
    // onConfirm.
    SaveButtonContent(
        containerColor = containerColor,
        floatingActionButton = {
            FloatingActionButton(onClick = { showNameDialog.value = true }) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        },
        showTopBar = false,
        showBottomBar = false,
        showLoading = false,
        content = {
            key(mapAppearance) {
                // key(mapAppearance) rebuilds the map whenever the appearance changes. The camera
                // state is remembered outside the key, so the position survives the rebuild.
                GoogleMap(
                    modifier = Modifier.fillMaxSize(),
                    cameraPositionState = state
                )
            }
        }
    )
    if (showNameDialog.value) {
        NameDialog(
            value = bookmarkName.value,
            onValueChange = { bookmarkName.value = it },
            onDismiss = { showNameDialog.value = false },
            onConfirm = {
                showNameDialog.value = false
                scope.launch {
                    // The action reads the name and camera position when the coroutine runs, not
                    // when the button is tapped. It calls onDismiss only after saveBookmarks has
                    // returned.
                    SaveBookmarkAction(
                        bookmarksList,
                        state,
                        bookmarksDataStoreManager,
                        onDismiss,
                        bookmarkName
                    )()
                }
            }
        )
    }
}

@Composable
fun NameDialog(
    value: String,
    onValueChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    val requester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once each time the dialog enters composition, not on
    // every keystroke.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
    val title = stringResource(R.string.name_your_bookmark)
    val dismissButton = stringResource(R.string.button_cancel)
    // A name such as "   " cannot be confirmed: isConfirmEnabled gets the non-blank check, and the
    // keyboard's Done action repeats it.
    showSelectionDialog(
        title = title,
        confirmButton = stringResource(R.string.button_ok),
        dismissButton = dismissButton,
        onDismiss = onDismiss,
        onConfirm = onConfirm,
        isConfirmEnabled = value.isNotBlank(),
        content = {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.focusRequester(requester),
                singleLine = true,
                keyboardActions = KeyboardActions(onDone = { if (value.isNotBlank()) onConfirm() })
            )
        }
    )
}
