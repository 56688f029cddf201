/*
 * Turns Compose's layout, focus, semantics and click modifiers into static calls that take the
 * modifier as a plain argument and dp values as Floats, converting each float to dp before
 * delegating. No state is kept: every call returns a new chained Modifier, and the masked padding
 * forms pass each side through given so a caller can leave sides out by bit.
 */
package app.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The padding and size modifiers in the form the compiled settings bodies call them: dp values as
 * plain floats. In the masked forms bit n set means side n (start, top, end, bottom, or horizontal,
 * vertical) was left out and takes padding's default of 0.dp.
 */
object Modifiers {

    /**
     * For example, mask 5 (bits 0 and 2) turns start and end into 0f while top keeps its value.
     */
    private fun given(mask: Int, bit: Int, value: Float) = if (mask and (1 shl bit) == 0) value else 0f

    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /**
     * The parameter order fixes the bit numbers: start 0, top 1, end 2, bottom 3. The sign-in
     * header passes (0f, 24f, 0f, 24f, 5), so start and end drop out and only 24.dp above and
     * below remain.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = given(mask, 0, start).dp,
            top = given(mask, 1, top).dp,
            end = given(mask, 2, end).dp,
            bottom = given(mask, 3, bottom).dp,
        )

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /**
     * The modifier comes last and the mask before it, unlike the unmasked overload, so callers
     * can't swap the two by position. Bit 0 drops horizontal and bit 1 drops vertical, so mask 3
     * pads nothing.
     */
    @JvmStatic
    fun paddingSymmetric(horizontal: Float, vertical: Float, mask: Int, modifier: Modifier): Modifier =
        modifier.padding(horizontal = given(mask, 0, horizontal).dp, vertical = given(mask, 1, vertical).dp)

    @JvmStatic
    fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    /**
     * The fraction is passed on unchanged and is expected in 0 to 1, where 1f fills the whole
     * width.
     */
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun fillMaxSize(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)

    @JvmStatic
    fun focusRequester(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)

    @JvmStatic
    fun onFocusChanged(modifier: Modifier, onChanged: (FocusState) -> Unit): Modifier = modifier.onFocusChanged(onChanged)

    @JvmStatic
    fun testTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)

    /**
     * With mergeDescendants true, this node and its children read as one element to accessibility
     * services.
     */
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
        modifier.semantics(mergeDescendants, properties)

    /**
     * Only onClick is supplied, so clickable keeps its defaults (enabled, no click label or role).
     */
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}
