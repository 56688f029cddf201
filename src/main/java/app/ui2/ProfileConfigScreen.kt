/*
 * Wraps screen content in a Scaffold whose snackbar host comes from the shared
 * SnackbarStateProvider, and places a Close button over the content's top end. A click on it runs
 * the SheetState's onClick.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.sheet.SheetState
import app.snackbar.SnackbarStateProvider
import com.dorvenia.planefinder.R

/** A full-screen page of a sheet or dialog: [content] under a Close button (the sheet's onClick), with the snackbar host. */
@Composable
fun ProfileConfigScreen(
    snackbarStateProvider: SnackbarStateProvider,
    sheetState: SheetState,
    content: @Composable () -> Unit,
) {
    // The Scaffold's inner padding is applied to the Box, so both the content and the Close button
    // stay inside the area the Scaffold leaves free.
    Scaffold(snackbarHost = { SnackbarHost(snackbarStateProvider.hostState) }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            content()
            // The button is composed after content inside the Box, so it is drawn above anything
            // the content places at its top end.
            IconButton(onClick = sheetState.onClick, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.Close, stringResource(R.string.close))
            }
        }
    }
}
