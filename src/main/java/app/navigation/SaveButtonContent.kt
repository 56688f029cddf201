package app.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A full-screen body ([content]) with its action button ([floatingActionButton]) at the bottom end and, while
 * [showLoading], a progress bar along the top; no top or bottom bar is drawn (the flags say whether one is wanted;
 * no screen wants one yet).
 */
@Composable
fun SaveButtonContent(
    containerColor: Color,
    floatingActionButton: @Composable () -> Unit,
    showTopBar: Boolean,
    showBottomBar: Boolean,
    showLoading: Boolean,
    content: @Composable () -> Unit,
) {
    Scaffold(containerColor = containerColor, floatingActionButton = floatingActionButton) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            content()
            if (showLoading) LinearProgressIndicator(Modifier.fillMaxWidth().align(Alignment.TopCenter))
        }
    }
}
