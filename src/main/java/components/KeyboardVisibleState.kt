package components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/** Whether the on-screen keyboard is showing, as state that changes when it opens or closes. */
// By its inset: isImeVisible reads true until the window's first insets arrive, the inset reads zero.
@Composable
fun keyboardVisibleState(): State<Boolean> = rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
