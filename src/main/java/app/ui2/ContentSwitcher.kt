/*
 * Builds a composable lambda that draws a top app bar chosen by mode, or nothing when mode is
 * NONE. The bar's actions come from either an explicit composable or an item list. An optional
 * overlay is drawn in the same box after the bar, so it sits on top. The returned lambda captures
 * every argument as it was when ContentSwitcher was called.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@OptIn(ExperimentalMaterial3Api::class)
internal fun ContentSwitcher(mode: TopBarType, actions: (@Composable RowScope.() -> Unit)?, actionItems: List<Any>?,
                             containerColor: androidx.compose.ui.graphics.Color, contentColor: Long, scrollBehavior: TopAppBarScrollBehavior?,
                             overlay: (@Composable BoxScope.() -> Unit)?, title: String, subtitle: String,
                             onNavigationClick: () -> Unit, navigationIcon: Painter?
): @Composable () -> Unit = {
    if (mode != TopBarType.NONE) {
        Box(modifier = Modifier.wrapContentSize()) {
            // Explicit actions win; otherwise they are built from the item list, if any
            val resolvedSlot: @Composable RowScope.() -> Unit =
                actions ?: actionItems?.let { items -> { ListActions(items) } } ?: EmptyTopBarActions
            // Mode TWO gives the medium bar with its own title and navigation composables. Every
            // other mode except NONE falls to the standard bar, and both bars share the same
            // colors, actions and scroll behavior.
            when (mode) {
                TopBarType.TWO -> MediumTopAppBar(
                    colors = topBarColors(containerColor, contentColor),
                    title = { MediumBarTitle(title, subtitle) },
                    navigationIcon = { MediumBarNavigationIcon(onNavigationClick, navigationIcon) },
                    actions = resolvedSlot,
                    scrollBehavior = scrollBehavior
                )

                else -> TopAppBar(
                    colors = topBarColors(containerColor, contentColor),
                    title = { TopBarTitle(title, subtitle) },
                    navigationIcon = { TopBarNavigationIcon(onNavigationClick, navigationIcon) },
                    actions = resolvedSlot,
                    scrollBehavior = scrollBehavior
                )
            }
            // The overlay runs with this Box's scope after the bar, so its content stacks above
            // the bar and can use Box alignment.
            overlay?.invoke(this)
        }
    }
}
