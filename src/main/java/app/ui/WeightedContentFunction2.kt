/*
 * Wraps a composable lambda so that invoking it places the content in a top-start aligned Box
 * carrying a weight of 1 with fill. The suppression lets this file reference declarations that are
 * not otherwise visible to it, such as LayoutWeightElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class WeightedContentFunction2(
    val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(){
        androidx.compose.foundation.layout.Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.then(
                LayoutWeightElement(
                    weight = 1f,
                    fill = true
                )
            )
        ) {
            // The content is drawn inside the weighted Box, so the weight applies to the Box
            // rather than to the content itself.
            content()
        }
    }
}
