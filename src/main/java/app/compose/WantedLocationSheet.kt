/*
 * Lays out a bottom sheet body for a wanted receiver location, with a scrollable header and
 * details area above a fixed row of actions, plus a spacer for the sheet's insets. Closing from
 * the header hides the sheet before calling onDismiss. The actions call onGetStarted or open the
 * receiver_info_url string through the given UriHandler.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.ReceiverWantedLocation
import app.ui2.SheetInsetsSpacer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.WantedLocationSheet(
    onGetStarted: () -> Unit,
    uriHandler: UriHandler,
    appContext: Context,
    receiver: ReceiverWantedLocation,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column {
            // Weight 1 gives the scrolling area all the height left after the actions, so the
            // actions stay in view however long the details grow.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
                // onDismiss runs from invokeOnCompletion, so it fires only after the hide
                // coroutine ends, whether the animation finished or was cancelled.
                WantedLocationHeader(
                    title = receiver.title,
                    onClose = {
                        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                    }
                )
                WantedLocationDetails()
            }
            WantedLocationActions(
                onGetStarted = onGetStarted,
                onLearnMore = {
                    uriHandler.openUri(appContext.getString(R.string.receiver_info_url))
                }
            )
        }
        SheetInsetsSpacer()
    }
}
