/*
 * Composable function object that renders a Material 3 DatePicker inside a column scope, driven by
 * a DatePickerState the caller owns. It uses the theme's surface colour as the container, hides
 * the title, the headline and the mode toggle, and wraps the picker in a vertical scroll.
 */
package app.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
internal class DatePickerContent(
    private val datePickerState: DatePickerState
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val colors = DatePickerDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surface
        )

        // Remembered so the scroll position survives recomposition, and the calendar stays
        // reachable when the column is shorter than the picker.
        val scrollState = rememberScrollState()

        val tonalModifier = Modifier.verticalScroll(scrollState)

        DatePicker(
            state = datePickerState,
            modifier = tonalModifier,
            colors = colors,
            title = null,
            headline = null,
            showModeToggle = false
        )
    }
}
