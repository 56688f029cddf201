/*
 * Lays out scaffold content in a box padded only by the scaffold's top inset plus the on-screen
 * keyboard's inset, while still handing the full padding to the content so it can apply the rest.
 */
package app.alerts2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.imePadding

internal class AlertScaffoldContent(
    private val content: @Composable (PaddingValues) -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier.padding(top = innerPadding.calculateTopPadding()).imePadding()
        ) {
            content(innerPadding)
        }
    }
}
