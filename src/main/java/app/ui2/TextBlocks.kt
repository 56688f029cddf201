/*
 * Provides top-app-bar screen building blocks, with ActionButton as the entry point. ActionButton
 * picks a scroll behaviour from its size and `behaviour` arguments and wraps a Scaffold. The
 * Scaffold's bar gets a title from SubtitledText, a back-style navigation icon from ModalSheet and
 * colours from selectColors. The Scaffold's body is passed to ContentBox with the Scaffold's inner
 * padding. ModalSheet reads the sheet controller from the composition, so ActionButton must be
 * composed under a provider of LocalSheetController when a click handler is given.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.sheet.LocalSheetController
import app.theme.currentExtendedColorScheme

/**
 * A null title renders nothing, even if a subtitle is present.
 */
@Composable
internal fun SubtitledText(title: String?, subtitle: String?) {
    // With only a title, the text keeps the surrounding bar's default style and colours.
    if (title != null && subtitle == null) {
        Text(text = title)
    } else if (title != null && subtitle != null) {
        // With both strings, two single-line rows are stacked 2 dp apart, and each row is cut with
        // an ellipsis rather than wrapping.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = title,
                color = currentExtendedColorScheme().primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = subtitle,
                color = currentExtendedColorScheme().secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

/**
 * The flags act in pairs of modifiers: `showScrim` makes the outer column vertically scrollable,
 * while `interceptTouches` and `showContent` decide whether the inner column consumes or applies
 * `contentPadding`.
 */
@Composable
internal fun ContentBox(
    contentPadding: PaddingValues,
    showScrim: Boolean,
    showContent: Boolean,
    interceptTouches: Boolean,
    dismissOnTap: Boolean,
    scrimColor: Color,
    content: @Composable (PaddingValues) -> Unit
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(color = scrimColor, shape = RectangleShape)
        .then(if (showScrim) Modifier.verticalScroll(rememberScrollState()) else Modifier)
) {
    // Consuming the padding as window insets stops inset-aware descendants from reapplying the
    // same space. Applying `padding` instead actually offsets the content.
    Column(
        modifier = (if (dismissOnTap) Modifier.pointerInput(Unit) {} else Modifier)
            .then(if (interceptTouches) Modifier.consumeWindowInsets(contentPadding) else Modifier)
            .then(if (showContent) Modifier.padding(contentPadding) else Modifier)
    ) {
        // Content receives the same padding value whether or not the inner column already applied
        // it.
        content(contentPadding)
    }
}

/**
 * Clicking collapses the shared sheet controller first, then runs `onDismiss`; the icon has no
 * content description.
 */
@Composable
internal fun ModalSheet(
    onDismiss: () -> Unit,
    content: ImageVector
) {
    // Read during composition so the click lambda captures the controller from the nearest
    // provider.
    val controller = LocalSheetController.current
    IconButton(onClick = {
        controller.collapse()
        onDismiss()
    }) {
        Icon(imageVector = content, contentDescription = null)
    }
}

/**
 * The `isActionLink`, `isActionButton`, `isPrimaryAction` and `autoExpand` arguments are
 * forwarded, in that order, to ContentBox's `showScrim`, `showContent`, `interceptTouches` and
 * `dismissOnTap`.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ActionButton(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    size: ButtonSize = ButtonSize.SMALL,
    customColors: Color? = null,
    selectedTextColor: Color = currentExtendedColorScheme().primaryText,
    selectedContentColor: Color = MaterialTheme.colorScheme.surface,
    leadingIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    onClick: (() -> Unit)? = null,
    leadingContent: @Composable (RowScope.() -> Unit)? = null,
    trailingContent: @Composable (RowScope.() -> Unit)? = null,
    listContent: List<Any>? = null,
    isActionLink: Boolean = true,
    isActionButton: Boolean = true,
    isPrimaryAction: Boolean = true,
    behaviour: SheetValue? = SheetValue.PINNED,
    autoExpand: Boolean = true,
    content: @Composable (PaddingValues) -> Unit
) {
    // A null `behaviour` gives no scroll behaviour. Otherwise MEDIUM size always collapses on
    // exit, whatever was asked. For example, MEDIUM with PINNED still yields exitUntilCollapsed.
    val behavior = when (behaviour) {
        null -> null
        else -> if (size == ButtonSize.MEDIUM) TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
        else when (behaviour) {
            SheetValue.PINNED -> TopAppBarDefaults.pinnedScrollBehavior()
            SheetValue.ENTER_ALWAYS -> TopAppBarDefaults.enterAlwaysScrollBehavior()
            SheetValue.EXIT_UNTIL_COLLAPSED -> TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
        }
    }
    Scaffold(
        modifier = modifier.let {
            // The nested-scroll connection is placed ahead of the caller's modifier so the bar
            // reacts to the body's scrolling. Without a behaviour, the caller's modifier is used
            // unchanged.
            if (behavior == null) it else Modifier.nestedScroll(behavior.nestedScrollConnection).then(it)
        },
        topBar = {
            val colors = selectColors(customColors, selectedTextColor)
            val titleSlot: @Composable () -> Unit = { SubtitledText(title, subtitle) }
            val navigationSlot: @Composable () -> Unit = {
                if (onClick != null) ModalSheet(onClick, leadingIcon)
            }
            val actionsSlot: @Composable RowScope.() -> Unit = {
                leadingContent?.invoke(this)
                trailingContent?.invoke(this)
            }
            if (size == ButtonSize.MEDIUM) {
                // The medium bar is used only for MEDIUM size, which is the case where the
                // collapsing behaviour was forced above.
                MediumTopAppBar(
                    title = titleSlot,
                    navigationIcon = navigationSlot,
                    actions = actionsSlot,
                    colors = colors,
                    scrollBehavior = behavior
                )
            } else {
                TopAppBar(
                    title = titleSlot,
                    navigationIcon = navigationSlot,
                    actions = actionsSlot,
                    colors = colors,
                    scrollBehavior = behavior
                )
            }
        }
    ) { padding ->
        ContentBox(
            padding,
            isActionLink,
            isActionButton,
            isPrimaryAction,
            autoExpand,
            selectedContentColor,
            content
        )
    }
}

/**
 * Draws a full-width strip in the surface colour. The padding is applied before the background, so
 * the strip's height comes from the system bar insets.
 */
@Composable
internal fun BackgroundBox() = Spacer(
    modifier = Modifier
        .windowInsetsPadding(WindowInsets.systemBars)
        .fillMaxWidth()
        .background(color = currentExtendedColorScheme().surface, shape = RectangleShape)
)

/**
 * The theme's emphasis colour is always the colour the bar takes once content scrolls under it.
 * The `color` argument tints the navigation icon, title and actions alike.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun selectColors(colors: Color?, color: Color): TopAppBarColors = currentExtendedColorScheme().emphasis.let { customColor ->
    colors?.let {
        // A non-null `colors` replaces the resting container colour. With null, the library
        // default container colour stays.
        TopAppBarDefaults.topAppBarColors(
            containerColor = it,
            scrolledContainerColor = customColor,
            navigationIconContentColor = color,
            titleContentColor = color,
            actionIconContentColor = color
        )
    } ?: TopAppBarDefaults.topAppBarColors(
        scrolledContainerColor = customColor,
        navigationIconContentColor = color,
        titleContentColor = color,
        actionIconContentColor = color
    )
}
