package app.ui2

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

/** Whether the soft keyboard is showing now, as a state that follows the window's IME insets. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun rememberKeyboardVisible(): State<Boolean> = rememberUpdatedState(WindowInsets.isImeVisible)
