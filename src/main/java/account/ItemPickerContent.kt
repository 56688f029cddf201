/*
 * Provides Compose building blocks for settings screens: two single-row selectors that show the
 * chosen PickerItem and open ItemPickerDialog on tap, an inline ItemList of radio choices, a
 * restore-defaults confirmation and a labelled switch row. Selection is hoisted, so callers own
 * selectedIndex and receive changes through onIndexChanged, while only the dialog's visibility is
 * kept locally. ItemList hands off to ItemRows, then ItemRow, then ItemLabels and ItemTrailing,
 * and the expanded flag picks a vertical or horizontal arrangement at each level. Locked selectors
 * and items show a lock icon in place of their usual control.
 */
package account

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import components.ConfirmationDialog
import components.ItemPickerDialog
import components.SettingsSwitch
import app.theme.ExtendedTheme

/**
 * One-line selector, 56dp tall, with the label on the left and the current item's label at the
 * end. selectedIndex must be a valid index into items, because items[selectedIndex] is read
 * directly, so an empty list or an out-of-range index throws while composing.
 */
@Composable
fun ItemSelector(label: String,
                 items: List<PickerItem>,
                 selectedIndex: Int,
                 onIndexChanged: (Int) -> Unit,
                 modifier: Modifier = Modifier,
                 enabled: Boolean = true,
                 locked: Boolean = false,
                 onClick: () -> Unit = {},)
{
    // Kept with remember so the open dialog survives recomposition; it is reset only by the
    // dismiss lambda passed to the dialog.
    var pickerDialog by remember { mutableStateOf(false) }

    if (pickerDialog) {
        // The dialog receives the caller's onIndexChanged unchanged, so the new selection flows
        // back through the caller's state rather than through anything held here.
        ItemPickerDialog(label, items, selectedIndex, onIndexChanged, { pickerDialog = false }, null)
    }

    Row(modifier
        .height(56.dp)
        .fillMaxWidth()
        .then(Modifier.clickable { if (locked) onClick() else { pickerDialog = true } })
        .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f lets the label take all free width, which pushes the value text or lock icon
        // to the trailing edge.
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)

        // Locked replaces the value text with the icon. Otherwise the value is drawn muted when
        // its label equals the localized "none" string and in primary text colour for any other
        // label.
        if (locked) {
            Image(painterResource(R.drawable.ic_data_lock),
                stringResource(R.string.locked), Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(ExtendedTheme.colors.iconTint))
        }
        else
            Text(items[selectedIndex].label,
                        color = if (items[selectedIndex].label != stringResource(R.string.none))
                            ExtendedTheme.colors.primaryText else ExtendedTheme.colors.muted,
                        style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Two-line variant, 62dp tall, with the label above the current value. Unlike ItemSelector, the
 * value stays visible when locked and the lock icon is added after it. The same index-bounds
 * precondition applies.
 */
@Composable
fun ItemSelectorCompact(label: String,
                        items: List<PickerItem>,
                        selectedIndex: Int,
                        onIndexChanged: (Int) -> Unit,
                        modifier: Modifier = Modifier,
                        enabled: Boolean = true,
                        locked: Boolean = false,
                        onClick: () -> Unit = {},
)
{
    var pickerDialog by remember { mutableStateOf(false) }

    if (pickerDialog) {
        ItemPickerDialog(label, items, selectedIndex, onIndexChanged, { pickerDialog = false }, null)
    }

    Row(modifier
        .height(62.dp)
        .fillMaxWidth()
        .then(Modifier.clickable { if (locked) onClick() else { pickerDialog = true } })
        .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically) {

        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            Text(label,
                        Modifier.padding(bottom = 2.dp),
                        style = MaterialTheme.typography.bodyLarge)

            Text(items[selectedIndex].label,
                        style = MaterialTheme.typography.bodyMedium,
                        color = ExtendedTheme.colors.secondaryText)
        }

        if (locked) {
            Image(
                painterResource(R.drawable.ic_data_lock),
                stringResource(R.string.locked),
                Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(ExtendedTheme.colors.iconTint))
        }
    }
}

/**
 * Inline list of choices. Expanded stacks full-width rows in a Column, while collapsed spreads the
 * items evenly across one Row. itemWidth and itemHeight are plain floats that become dp sizes for
 * the preview box of indented items. The same modifier is also forwarded down to ItemRow, where it
 * becomes the base of that preview box.
 */
@Composable
fun ItemList(items: List<PickerItem>,
             selectedIndex: Int,
             onIndexChanged: (Int) -> Unit,
             modifier: Modifier = Modifier,
             expanded: Boolean = true,
             enabled: Boolean = true,
             itemHeight: Float = 80f,
             itemWidth: Float = 90f,
             background: Color = ExtendedTheme.colors.secondaryText)
{
    if (expanded) {
        Column(modifier) {
            ItemRows(items, selectedIndex, enabled, onIndexChanged, expanded, modifier, itemWidth, itemHeight, background)
        }
    } else {
        Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            ItemRows(items, selectedIndex, enabled, onIndexChanged, expanded, modifier, itemWidth, itemHeight, background)
        }
    }
}

@Composable
private fun ItemRows(items: List<PickerItem>,
                     selectedIndex: Int,
                     enabled: Boolean,
                     onIndexChanged: (Int) -> Unit,
                     expanded: Boolean,
                     modifier: Modifier,
                     itemWidth: Float,
                     itemHeight: Float,
                     background: Color)
{
    items.forEachIndexed { index, item ->
        val isSelected = index == selectedIndex


        // When enabled, only unselected entries get a click handler, so tapping the selected row
        // does nothing. When disabled, entries are dimmed to 25% opacity and the row itself has no
        // click handler.
        val rowMod = if (enabled) {
            Modifier.then(if (!isSelected)
                Modifier.clickable { onIndexChanged(index) } else Modifier
            )
        } else {
            Modifier.alpha(0.25f)
        }
        Box(modifier = rowMod
        ) {
            // Expanded rows get a 56dp minimum height with asymmetric side padding. Collapsed
            // entries are centered columns with 4dp spacing.
            if (expanded) {
                Row(Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 56.dp)
                    .padding(start = 16.dp, end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    ItemRow(selectedIndex, expanded, modifier, itemWidth, itemHeight, background, onIndexChanged, index, item)
                }
            } else {
                Column(Modifier.padding(vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    ItemRow(selectedIndex, expanded, modifier, itemWidth, itemHeight, background, onIndexChanged, index, item)
                }
            }
        }
    }
}

/**
 * Draws one entry: an optional preview box for indented items, then the labels and the trailing
 * control, in an order set by expanded.
 */
@Composable
private fun ItemRow(selectedIndex: Int,
                    expanded: Boolean,
                    modifier: Modifier,
                    itemWidth: Float,
                    itemHeight: Float,
                    background: Color,
                    onIndexChanged: (Int) -> Unit,
                    index: Int,
                    item: PickerItem,
)
{
    val isSelected = index == selectedIndex

    // Only indented items get the preview box. Its border uses the accent colour when selected and
    // the muted colour otherwise. RoundedCornerShape(16f) takes pixels, not dp.
    if (item.indented) {
        val mod = modifier.then(
            if (expanded) Modifier.padding(vertical = 10.dp).padding(end = 2.dp)
            else Modifier
        )
        // Outside the expanded layout no extra padding is added, so the box sits directly in the
        // column above the radio button.
        Box(
            modifier = mod
                .size(height = itemHeight.dp, width = itemWidth.dp)
                .clip(RoundedCornerShape(16f))
                .border(2f.dp,
                    if (isSelected) ExtendedTheme.colors.accent
                    else ExtendedTheme.colors.muted,
                    RoundedCornerShape(16f)
                )
        ) {
            // A custom content composable takes precedence over iconRes. If both are null, the
            // bordered box is drawn empty.
            if (item.content != null)
                item.content!!()
            else
                item.iconRes?.let { iconRes ->
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        contentScale = ContentScale.Crop)
                }
        }
    }

    // Expanded puts the labels first and the radio button at the row's end. Collapsed puts the
    // radio button above the labels, both centered.
    if (expanded) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ItemLabels(expanded, background, item, Modifier.weight(1f))
            ItemTrailing(expanded, onIndexChanged, index, isSelected, item.locked)
        }
    } else {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            ItemTrailing(expanded, onIndexChanged, index, isSelected, item.locked)
            ItemLabels(expanded, background, item)
        }
    }
}

@Composable
private fun ItemLabels(expanded: Boolean, background: Color, item: PickerItem, modifier: Modifier = Modifier) {
    // The 16dp start gap appears only when an expanded indented item has a preview box before its
    // text.
    Row(modifier.padding(start = if (expanded && item.indented) 16.dp else 0.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp))
    {
        Text(item.label,
                    color = ExtendedTheme.colors.primaryText,
                    style = MaterialTheme.typography.bodyLarge)

        // The background parameter is used here as the subtitle's text colour.
        if (item.subtitle != null) {
            Text(item.subtitle,
                        color = background,
                        style = MaterialTheme.typography.bodyLarge)
        }
    }
}

@Composable
private fun ItemTrailing(expanded: Boolean, onClick: (Int) -> Unit, index: Int, selected: Boolean, locked: Boolean) {
    // Expanded adds 14dp on each side of the icon or radio button. Collapsed adds only 2dp on top.
    val imgModifier = Modifier.then(if (expanded)
        Modifier.padding(horizontal = 14.dp)
    else
        Modifier.padding(top = 2.dp)
    )
    // A selected item never shows the lock, even when locked, so the current choice always appears
    // as a checked radio button.
    if (locked && !selected) {
        Image(
            painterResource(R.drawable.ic_data_lock),
            stringResource(R.string.locked),
            imgModifier.size(20.dp),
            colorFilter = ColorFilter.tint(ExtendedTheme.colors.iconTint))
    }
    else {
        // The minimum touch target size is only kept in the expanded layout
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides if (expanded) 48.dp else Dp.Unspecified
        ) {
            // Tapping the radio button calls onClick(index) even for the selected item, unlike the
            // row modifier in ItemRows, which skips the selected entry.
            RadioButton(
                selected = selected,
                onClick = { onClick(index) },
            )
        }
    }
}

/**
 * Fixes the message and the Continue and Cancel button texts; only the title may be overridden.
 */
@Composable
fun RestoreDefaultsDialog(title: String = stringResource(R.string.restore_defaults), onDismiss: () -> Unit, onConfirm: () -> Unit) {
    ConfirmationDialog(title = title,
                message = stringResource(R.string.restore_defaults_confirmation),
                btnYes = stringResource(R.string.button_continue),
                btnNo = stringResource(R.string.button_cancel),
                onDismiss = onDismiss,
                onConfirm = onConfirm,
    )
}

/**
 * checked is passed to SettingsSwitch unchanged, including null. The 48dp minimum height holds
 * even when there is no subtitle.
 */
@Composable
fun SwitchRow(text: String, modifier: Modifier = Modifier, subtitle: String? = null, checked: Boolean?, onCheckedChange: (Boolean) -> Unit) {
    Column(modifier.defaultMinSize(minHeight = 48.dp).padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 10.dp))
    {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)

            // A 24dp-high, 1dp-wide divider separates the text from the switch, which starts 20dp
            // after it.
            VerticalDivider(
                modifier = Modifier.height(24.dp).width(1.dp),
                color = ExtendedTheme.colors.divider)

            SettingsSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.padding(start = 20.dp)
            )
        }

        // The subtitle ends 72dp short of the row's end padding, so it does not run under the
        // divider and switch.
        if (subtitle != null) {
            Text(subtitle,
                        Modifier
                        .padding(end = 72.dp),
                        color = ExtendedTheme.colors.secondaryText,
                        style = MaterialTheme.typography.bodyMedium)
        }
    }
}
