package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A fixed gap between two sections of a column. */
@Composable
fun VerticalSpacer() {
    Spacer(Modifier.height(16.dp))
}
