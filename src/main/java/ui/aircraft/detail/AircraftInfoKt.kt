/*
 * Shows a share icon button that opens a dropdown of share options; the Box wraps both, so the
 * menu is placed relative to the button. The share text is rebuilt on each composition from the
 * aircraft and payload. One remembered Boolean state opens and closes the menu, and it is passed
 * to ShareMenuItems so the items can close the menu too.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import androidx.compose.material3.DropdownMenu
import com.dorvenia.planefinder.api.models.AircraftPayload

@Composable
fun AircraftInfo(
    data: AircraftPayload,
    aircraft: Aircraft?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val message =
        aircraft?.buildShareMessage(context, data)
    val showMenu =
        remember {
            mutableStateOf(false)
        }
    Box(modifier = modifier) {
        IconButton(
            onClick = {
                showMenu.value = true
            },
        ) {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = null,
            )
        }
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = {
                showMenu.value = false
            },
            offset = DpOffset((-8).dp, 0.dp),
        ) {
            ShareMenuItems(
                context = context,
                message = message,
                showMenu = showMenu,
            )
        }
    }
}
