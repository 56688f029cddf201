/*
 * Draws a filter behaviour icon by stacking up to three images at their own size in the top-left
 * corner. The bottom layer is a base drawable picked by the entry's Boolean. Above it is a mask
 * bitmap tinted by the LabelColor. Only when that Boolean is true is a second mask added, tinted
 * with the current filter's tint colour. Tinted bitmaps are cached with remember, so tinting
 * reruns only when its keys change.
 */
package app.ui.filters2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import app.filters.ui.FilterState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.MarkerTintColor
import com.dorvenia.planefinder.data.settings.LabelColor
import filter.matcher.FilterBehaviour

class FilterBehaviourIconContent(
    private val entry: Map.Entry<FilterBehaviour, Pair<String, Boolean>>,
    private val behaviour: LabelColor,
    private val viewModel: FilterState,
) {
    @Composable
    operator fun invoke() {
        // Only the Boolean of the entry's pair drives the drawing; true selects the highlight base
        // and the right-hand mask.
        val state = entry.value.second
        val leftDrawable = painterResource(
            if (state) {
                R.drawable.ic_filter_behaviour_highlight
            } else {
                R.drawable.ic_filter_behaviour_default
            }
        )
        val rightDrawable = ImageBitmap.imageResource(if (state) {
            R.drawable.ic_filter_behaviour_mask_right
        } else {
            R.drawable.ic_filter_behaviour_mask_left
        })
        // The tinted bitmap is cached per behaviour and mask image. Dark behaviour tints yellow,
        // and normal passes a null tint to applyTint.
        val tintedLeftDrawable = remember(behaviour, rightDrawable) {
            // This when has no else branch, so it must cover every LabelColor value for the code
            // to compile.
            rightDrawable.asAndroidBitmap().let { bitmap ->
                val tint = when (behaviour) {
                    LabelColor.YELLOW -> MarkerTintColor.Yellow
                    LabelColor.WHITE -> null
                }
                bitmap.applyTint(tint)
            }
        }
        // When the flag is false, both the key and the remembered value are null, so the third
        // layer is skipped; a change of tint colour rebuilds it.
        val tintedRightDrawable = if (state) {
            ImageBitmap.imageResource(R.drawable.ic_filter_behaviour_mask_left)
        } else {
            null
        }.let { interactiveDrawable ->
            remember(viewModel.filter.tintColor, interactiveDrawable) {
                interactiveDrawable?.asAndroidBitmap()?.let { bitmap ->
                    val tint = viewModel.filter.tintColor
                    bitmap.applyTint(tint)
                }
            }
        }
        // With ContentScale.None each layer keeps its own pixel size, so the layers line up only
        // at their shared top-left corner.
        val contentScale = ContentScale.None

        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = leftDrawable,
                contentDescription = null,
                contentScale = contentScale,
            )
            Image(
                bitmap = tintedLeftDrawable.asImageBitmap(),
                contentDescription = null,
                contentScale = contentScale,
            )
            tintedRightDrawable?.let { rightDrawable ->
                Image(
                    bitmap = rightDrawable.asImageBitmap(),
                    contentDescription = null,
                    contentScale = contentScale,
                )
            }
        }
    }
}
