package ui.aircraft.detail

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

/**
 * The items of the aircraft's share menu: "Share map view" closes the menu and shares the map
 * image with [message] (DismissAndCopyLambda), labelled and iconed as ShareMapLambda draws them.
 */
@Composable
fun ShareMenuItems(context: Context, message: String?, showMenu: MutableState<Boolean>) {
    DropdownMenuItem(
        text = { Text(stringResource(R.string.share) + " " + stringResource(R.string.map_view)) },
        onClick = { DismissAndCopyLambda(context, message, showMenu).invoke() },
        leadingIcon = { Icon(Icons.Filled.Share, contentDescription = null) },
    )
}
