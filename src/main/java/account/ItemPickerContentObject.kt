/*
 * Adapts calls that carry a composer, changed flags and a default mask onto the account package's
 * picker composables. Each method decodes the mask with given, swaps in a fixed fallback for every
 * parameter whose bit is set, and then runs the composable through show with the caller's
 * composer. The fallbacks written here must match the composables' own defaults, or an omitted
 * parameter will look different from one passed explicitly.
 */
package account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The pickers of ItemPickerContent.kt in the form the compiled callers use: composer, changed
 * flags and default mask last, colours as packed longs. Bit n of the default mask set means
 * parameter n was left out and takes the composable's own default.
 */
object ItemPickerContent {

    /**
     * Runs the composable lambda as a function of (Composer, Int) with the caller's composer, so
     * it joins the caller's composition and does not start a new one.
     */
    private fun show(composer: Composer, body: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }

    /**
     * True when the bit is clear, meaning the caller supplied that parameter. For example, with a
     * mask of 8 (bit 3 set), given(8, 3) is false and given(8, 4) is true.
     */
    private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

    /**
     * Parameters 3 to 8 can be left out. When they are, the modifier becomes Modifier, expanded
     * and enabled become true, the item height becomes 80 and the width becomes 90.
     */
    @JvmStatic
    fun ItemList(
        items: List<PickerItem>,
        selectedIndex: Int,
        onIndexChanged: (Int) -> Unit,
        modifier: Modifier?,
        expanded: Boolean,
        enabled: Boolean,
        itemHeight: Float,
        itemWidth: Float,
        background: Long,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // A null modifier falls back to Modifier even when its bit says it was given.
        val m = if (given(default, 3)) modifier ?: Modifier else Modifier
        val exp = if (given(default, 4)) expanded else true
        val en = if (given(default, 5)) enabled else true
        val height = if (given(default, 6)) itemHeight else 80f
        val width = if (given(default, 7)) itemWidth else 90f
        show(composer) {
            // The background is passed only when its bit is clear, and it is rebuilt from its
            // packed bits; otherwise ItemList picks its own colour.
            if (given(default, 8)) {
                account.ItemList(items, selectedIndex, onIndexChanged, m, exp, en, height, width, Color(background.toULong()))
            } else {
                account.ItemList(items, selectedIndex, onIndexChanged, m, exp, en, height, width)
            }
        }
    }

    @JvmStatic
    fun ItemSelector(
        label: String,
        items: List<PickerItem>,
        selectedIndex: Int,
        onIndexChanged: (Int) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        locked: Boolean,
        onClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val m = if (given(default, 4)) modifier ?: Modifier else Modifier
        val en = if (given(default, 5)) enabled else true
        // Locked is false whenever bit 6 is set, whatever the argument holds.
        val lock = given(default, 6) && locked
        // An omitted or null click handler becomes a no-op.
        val click = (if (given(default, 7)) onClick else null) ?: {}
        show(composer) { account.ItemSelector(label, items, selectedIndex, onIndexChanged, m, en, lock, click) }
    }

    /**
     * Uses the same mask layout and fallbacks as ItemSelector.
     */
    @JvmStatic
    fun ItemSelectorCompact(
        label: String,
        items: List<PickerItem>,
        selectedIndex: Int,
        onIndexChanged: (Int) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        locked: Boolean,
        onClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val m = if (given(default, 4)) modifier ?: Modifier else Modifier
        val en = if (given(default, 5)) enabled else true
        val lock = given(default, 6) && locked
        val click = (if (given(default, 7)) onClick else null) ?: {}
        show(composer) { account.ItemSelectorCompact(label, items, selectedIndex, onIndexChanged, m, en, lock, click) }
    }

    @JvmStatic
    fun SwitchRow(
        text: String,
        modifier: Modifier?,
        subtitle: String?,
        checked: Boolean?,
        onCheckedChange: (Boolean) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // Only the modifier (bit 1) can be left out here; subtitle and checked are passed through
        // as they are, null included.
        val m = if (given(default, 1)) modifier ?: Modifier else Modifier
        show(composer) { account.SwitchRow(text, m, subtitle, checked, onCheckedChange) }
    }

    @JvmStatic
    fun RestoreDefaultsDialog(
        title: String?,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        show(composer) {
            // A given but null title becomes an empty string. If bit 0 is set, the dialog's own
            // default title is used instead.
            if (given(default, 0)) account.RestoreDefaultsDialog(title ?: "", onDismiss, onConfirm)
            else account.RestoreDefaultsDialog(onDismiss = onDismiss, onConfirm = onConfirm)
        }
    }
}
