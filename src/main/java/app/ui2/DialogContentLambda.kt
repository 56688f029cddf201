/*
 * A composable function object that holds dialog flags, a tint and a content lambda. When it is
 * invoked with inner padding, it forwards all of them to ContentBox and wraps the content in
 * PaddedContent.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

class DialogContentLambda(
    val isDismissible: Boolean,
    val isCancelable: Boolean,
    val isSecure: Boolean,
    val isVisible: Boolean,
    val tint: Long,
    val content: ComposableLambda
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override operator fun invoke(innerPadding: PaddingValues) {
        // The same innerPadding reaches both ContentBox and the PaddedContent nested inside it.
        ContentBox(
            innerPadding = innerPadding,
            isVisible = isVisible,
            isSecure = isSecure,
            isCancelable= isCancelable,
            isDismissible= isDismissible,
            tint = tint,
            content = {
                PaddedContent(innerPadding = innerPadding, content = content)
            })
    }
}
