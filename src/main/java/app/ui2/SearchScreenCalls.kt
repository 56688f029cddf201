/*
 * Gives trackScreenView, rememberSearchState and ActionButton an entry form in which the composer
 * and changed flags come last, for screens that call them that way. Each entry runs the ordinary
 * composable against the composer it is handed. For ActionButton, a default mask decides which
 * arguments count and which fall back to fixed defaults, and its colours arrive as packed longs.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.TextFieldValue
import app.settings.composeIn
import app.theme.currentExtendedColorScheme

/*
 * trackScreenView, rememberSearchState and ActionButton in the form the compiled search screens call
 * them: the composer and the changed flags last (and, for ActionButton, the default mask, bit n set
 * when parameter n was left out; colours as packed longs).
 */

@JvmName("trackScreenViewIn")
fun trackScreenView(name: String, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composeIn(composer) { trackScreenView(name) }

/**
 * Returns the state that the composable rememberSearchState remembers in the caller's composition,
 * so repeated calls with the same composer get the remembered state back.
 */
@JvmName("rememberSearchStateIn")
fun rememberSearchState(
    onSearch: suspend (TextFieldValue) -> Any?,
    initialQuery: String?,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
): AircraftSearchState {
    // A composable lambda with no parameters is invoked here as a function of the composer and a
    // flags int. The cast on the next line relies on that, so the remember call runs in the
    // caller's composer.
    val read: @Composable () -> AircraftSearchState = { rememberSearchState(onSearch, initialQuery) }
    @Suppress("UNCHECKED_CAST")
    return (read as Function2<Composer, Int, AircraftSearchState>).invoke(composer, 1)
}

/**
 * True when the bit is clear, meaning the caller supplied that parameter. For a mask of 8 (bit 3),
 * given(8, 3) is false while given(8, 0) is true.
 */
private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

/**
 * Bit n of default matches the nth parameter, from modifier (0) to autoExpand (16). content is not
 * covered by the mask. For example, default = 8 leaves out size, so ButtonSize.SMALL is used and
 * every other argument is passed through as given.
 */
@JvmName("ActionButtonIn")
internal fun ActionButton(
    modifier: Modifier?,
    title: String?,
    subtitle: String?,
    size: ButtonSize?,
    customColors: Color?,
    selectedTextColor: Long,
    selectedContentColor: Long,
    leadingIcon: ImageVector?,
    onClick: (() -> Unit)?,
    leadingContent: ComposableLambda?,
    trailingContent: ComposableLambda?,
    listContent: List<Any>?,
    isActionLink: Boolean,
    isActionButton: Boolean,
    isPrimaryAction: Boolean,
    behaviour: SheetValue?,
    autoExpand: Boolean,
    content: ComposableLambda,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    @Suppress("UNUSED_PARAMETER") changed1: Int,
    default: Int,
) = composeIn(composer) {
    // A parameter that was supplied but is null still falls back for modifier, size and
    // leadingIcon. The other nullable parameters keep the null. Supplied colours are rebuilt from
    // their packed bits by Color(ULong).
    ActionButton(
        modifier = if (given(default, 0) && modifier != null) modifier else Modifier,
        title = if (given(default, 1)) title else null,
        subtitle = if (given(default, 2)) subtitle else null,
        size = if (given(default, 3) && size != null) size else ButtonSize.SMALL,
        customColors = if (given(default, 4)) customColors else null,
        selectedTextColor = if (given(default, 5)) Color(selectedTextColor.toULong()) else currentExtendedColorScheme().primaryText,
        selectedContentColor = if (given(default, 6)) Color(selectedContentColor.toULong()) else MaterialTheme.colorScheme.surface,
        leadingIcon = if (given(default, 7) && leadingIcon != null) leadingIcon else Icons.AutoMirrored.Filled.ArrowBack,
        onClick = if (given(default, 8)) onClick else null,
        leadingContent = if (given(default, 9)) rowContent(leadingContent) else null,
        trailingContent = if (given(default, 10)) rowContent(trailingContent) else null,
        listContent = if (given(default, 11)) listContent else null,
        isActionLink = if (given(default, 12)) isActionLink else true,
        isActionButton = if (given(default, 13)) isActionButton else true,
        isPrimaryAction = if (given(default, 14)) isPrimaryAction else true,
        behaviour = if (given(default, 15)) behaviour else SheetValue.PINNED,
        autoExpand = if (given(default, 16)) autoExpand else true,
        content = { padding -> content.invoke(padding, currentComposer, 0) },
    )
}

/** A compiled row slot (a composable lambda taking the scope, composer and flags) as a composable row slot. */
private fun rowContent(content: ComposableLambda?): (@Composable RowScope.() -> Unit)? =
    content?.let { slot -> { slot.invoke(this, currentComposer, 0) } }
