package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextOverflow
import app.theme.currentExtendedColorScheme

/** Which top bar a screen has: none, the small bar or the medium (two-line) bar. */
enum class TopBarType { NONE, ONE, TWO }

/** The size of a screen's top bar. */
enum class AppBarSize { SMALL, MEDIUM }

/** A top bar with no actions. */
val EmptyTopBarActions: @Composable RowScope.() -> Unit = {}

/** Top bar actions built from menu rows: each row is a text button running its action. */
@Composable
fun ListActions(items: List<Any>) {
    items.filterIsInstance<SearchRowItem>().forEach { item ->
        TextButton(onClick = item.onClick, enabled = item.enabled) { Text(item.label) }
    }
}

/** The bar's colours: the container, and the packed content colour for title and icons. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topBarColors(containerColor: Color, contentColor: Long): TopAppBarColors {
    val content = Color(contentColor.toULong())
    return TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = containerColor,
        navigationIconContentColor = content,
        titleContentColor = content,
        actionIconContentColor = content,
    )
}

@Composable
private fun BarTitle(title: String, subtitle: String, large: Boolean) {
    Column {
        Text(
            text = title,
            style = if (large) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (subtitle.isNotEmpty()) {
            Text(text = subtitle, style = MaterialTheme.typography.bodyMedium, color = currentExtendedColorScheme().textSecondary)
        }
    }
}

@Composable
fun TopBarTitle(title: String, subtitle: String) = BarTitle(title, subtitle, large = false)

@Composable
fun MediumBarTitle(title: String, subtitle: String) = BarTitle(title, subtitle, large = true)

/** The back (or close) button, when the screen has one. */
@Composable
fun TopBarNavigationIcon(onNavigationClick: () -> Unit, navigationIcon: Painter?) {
    if (navigationIcon != null) {
        IconButton(onClick = onNavigationClick) { Icon(navigationIcon, contentDescription = null) }
    }
}

@Composable
fun MediumBarNavigationIcon(onNavigationClick: () -> Unit, navigationIcon: Painter?) =
    TopBarNavigationIcon(onNavigationClick, navigationIcon)

/**
 * A screen: its top bar (none, small or medium; none when given nothing to show), an optional
 * divider under it, the floating button, and the content given the bar's padding. With
 * sheetContent, the sheet is shown over the screen while isOpen, until the user dismisses it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    topBarType: TopBarType = TopBarType.ONE,
    topBarSize: AppBarSize = AppBarSize.SMALL,
    navigationIcon: ImageVector? = null,
    onNavigationClick: () -> Unit = {},
    actions: (@Composable RowScope.() -> Unit)? = null,
    showDivider: Boolean = false,
    centerTitle: Boolean = false,
    imePadding: Boolean = false,
    floatingActionButton: (@Composable () -> Unit)? = null,
    isOpen: Boolean = false,
    sheetContent: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    val type = when {
        // A caller that gives the bar nothing to show (no title, navigation icon or actions) draws its own, or none.
        title.isEmpty() && subtitle.isEmpty() && navigationIcon == null && actions == null -> TopBarType.NONE
        topBarType == TopBarType.ONE && topBarSize == AppBarSize.MEDIUM -> TopBarType.TWO
        else -> topBarType
    }
    val painter = navigationIcon?.let { rememberVectorPainter(it) }
    var sheetOpen by remember(isOpen) { mutableStateOf(isOpen) }
    val bar = ContentSwitcher(
        type, actions, null, MaterialTheme.colorScheme.surface, MaterialTheme.colorScheme.onSurface.value.toLong(),
        null, null, title, subtitle, onNavigationClick, painter,
    )
    Scaffold(
        modifier = if (imePadding) modifier.imePadding() else modifier,
        topBar = {
            Column {
                bar()
                if (showDivider && type != TopBarType.NONE) HorizontalDivider(color = currentExtendedColorScheme().divider)
            }
        },
        floatingActionButton = { floatingActionButton?.invoke() },
    ) { padding ->
        content(padding)
        if (sheetContent != null && sheetOpen) {
            ModalBottomSheet(onDismissRequest = { sheetOpen = false }, content = sheetContent)
        }
    }
}

/** A screen with a small top bar (title and back button) over its content. */
@Composable
fun ScreenScaffold(
    title: String = "",
    navigationIcon: ImageVector? = null,
    onNavigationClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    AppScaffold(title = title, navigationIcon = navigationIcon, onNavigationClick = onNavigationClick) { padding ->
        Column(Modifier.padding(padding)) { content() }
    }
}
