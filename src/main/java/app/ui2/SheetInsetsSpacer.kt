package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The last item of a sheet's content: as tall as the navigation bar, so the content above it is not drawn under it. */
@Composable
fun SheetInsetsSpacer(modifier: Modifier = Modifier) =
    Spacer(modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
