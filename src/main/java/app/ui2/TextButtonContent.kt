/*
 * Composable callable that shows its stored string as a plain Text with default styling.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class TextButtonContent(
    val text: String,
) {

    @Composable
    operator fun invoke() {
        Text(
            text = text,
        )
    }
}
