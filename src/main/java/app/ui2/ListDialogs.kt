/*
 * Shows a list of items in a dropdown menu anchored to a button that the caller supplies.
 * ItemButtonRow owns the open flag: it hands the button an opener, passes the flag to
 * ConfirmDialog, and closes the menu on dismissal or on any item click. ItemSelectionSheet presets
 * ItemButtonRow with a SelectionContent button.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

@Composable
fun ItemButtonRow(
    items: List<SearchRowItem>,
    modifier: Modifier = Modifier,
    buttonRowModifier: Modifier = Modifier,
    offset: DpOffset = DpOffset((-8).dp, 0.dp),
    buttonContent: @Composable (showPicker: () -> Unit) -> Unit,
) {
    // Plain remember, not rememberSaveable, so an open menu starts closed again when the activity
    // is recreated.
    var showPicker by remember { mutableStateOf(false) }
    // Outside dismissal and item clicks share this one lambda, so both close the menu in the same
    // way.
    val dismiss = { showPicker = false }
    // The menu is placed inside the box so it anchors to the button
    Box(modifier = modifier) {
        buttonContent { showPicker = true }
        ConfirmDialog(
            show = showPicker,
            onDismissRequest = dismiss,
            offset = offset,
        ) {
            // buttonRowModifier reaches the menu's rows, while the outer modifier goes on the Box.
            ItemListContent(
                items = items,
                rowModifier = buttonRowModifier,
                onItemClick = dismiss,
            )
        }
    }
}

/**
 * modifier, colour, elevation and drag-handle settings all go to the SelectionContent button,
 * rowModifier goes to the menu rows, and mustSelectItem is passed as notSkippable.
 */
@Composable
fun ItemSelectionSheet(
    items: List<SearchRowItem>,
    modifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier,
    offset: DpOffset = DpOffset((-8).dp, 0.dp),
    contentColor: Color = LocalContentColor.current,
    tonalElevation: Dp = 24.dp,
    showDragHandle: Boolean = true,
    mustSelectItem: Boolean = true,
) {
    ItemButtonRow(
        items = items,
        buttonRowModifier = rowModifier,
        offset = offset,
    ) { showPicker ->
        SelectionContent(
            notSkippable = mustSelectItem,
            modifier = modifier,
            onClick = showPicker,
            contentColor = contentColor,
            tonalElevation = tonalElevation,
            showDragHandle = showDragHandle,
        )
    }
}

/**
 * Despite its name this is a Material3 DropdownMenu: show becomes expanded, and the popup is
 * focusable by default.
 */
@Composable
internal fun ConfirmDialog(
    show: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit
) {
    // The outer shapes are read before the nested theme replaces them, so the other four sizes are
    // copied unchanged.
    val shapes = MaterialTheme.shapes
    // Only the menu's corner shape is overridden
    MaterialTheme(
        shapes = Shapes(
            extraSmall = RoundedCornerShape(10.dp),
            small = shapes.small,
            medium = shapes.medium,
            large = shapes.large,
            extraLarge = shapes.extraLarge,
        ),
    ) {
        // DropdownMenu draws its container with the theme's extraSmall shape, so that size is the
        // one set to 10 dp corners.
        DropdownMenu(
            expanded = show,
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            offset = offset,
            properties = properties,
            content = content
        )
    }
}
