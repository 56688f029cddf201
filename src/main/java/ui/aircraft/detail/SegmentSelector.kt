/*
 * Draws a pill-shaped segmented control from three layers: a rounded track, a highlight one
 * segment wide that slides to the selected index, and a row of equal-weight labels on top. The
 * track width is measured into state and drives the highlight offset, so the highlight sits at
 * zero until the first size callback. The control holds no selection of its own. A tap calls
 * onIndexSelected, and the caller must pass the new selectedIndex back before the highlight and
 * label colours move.
 */
package ui.aircraft.detail

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.extendedColorScheme

@Composable
fun SegmentSelector(
    segments: ArrayList<String>,
    selectedIndex: Int,
    onIndexSelected: (Int) -> Unit,
    modifier: Modifier
) {
    val darkTheme = isSystemInDarkTheme()
    // The track and highlight colours follow the system dark setting, not the app theme.
    val unselectedColor = Color(if (darkTheme) 0x40767680 else 0x1C767680)
    val selectedColor = Color(if (darkTheme) 0xFF636366 else 0xFFFFFFFF)
    val shape = CircleShape
    // Track width in pixels, which is 0 until onSizeChanged first reports it.
    var size by remember {
        mutableIntStateOf(0)
    }
    // Horizontal position of the highlight that slides under the selected segment
    val offsetX by animateIntAsState(size / segments.size * selectedIndex)

    // IntrinsicSize.Min height lets the highlight's fillMaxHeight match the label row's height
    // instead of taking all the space available.
    Box(
        modifier = modifier
            .clip(shape)
            .background(color = unselectedColor)
            .height(IntrinsicSize.Min)
            .onSizeChanged {
                // Each width change recomputes offsetX. For example, a 300 px track with 3
                // segments and index 2 gives 300 / 3 * 2 = 200 px, and the integer division
                // truncates before the multiply.
                size = it.width
            }
    ) {
        // This box is drawn before the Row so it lies beneath the labels. Its width is 1/n of the
        // track, and the padding after the offset insets it 4dp within its slot.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(1f / segments.size)
                .offset { IntOffset(offsetX, 0) }
                .padding(4.dp)
                .clip(shape)
                .background(color = selectedColor)
        )

        Row(verticalAlignment = Alignment.CenterVertically) {
            segments.forEachIndexed { i, segment ->
                val selected = i == selectedIndex
                // Each label animates its own colour between primary and secondary when the
                // selection changes.
                val textColor by animateColorAsState(
                    if (selected) extendedColorScheme.primary
                    else extendedColorScheme.secondary
                )
                // The selected label is disabled and shows no indication, so tapping it never
                // calls onIndexSelected again. The clip before clickable bounds the ripple to the
                // circle shape, and the padding after clickable widens the touch area around the
                // text.
                Text(
                    text = segment,
                    modifier = Modifier
                        .weight(1f)
                        .padding(4.dp)
                        .clip(shape)
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = if (selected) null else LocalIndication.current,
                            enabled = !selected
                        ) { onIndexSelected(i) }
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
