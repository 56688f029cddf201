/*
 * TopBarScaffold stacks the app bar, a caller-supplied strip, an optional loading bar and an
 * optional divider into the Scaffold's top bar, and boxes the content below.
 * rememberFirstVisibleMonth tracks a calendar's leading month as state. createBalloonBuilder keeps
 * one configured tip-balloon builder per context and tag. TitleSize picks the title style.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import app.theme.currentExtendedColorScheme
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarMonth
import com.skydoves.balloon.Balloon

/** How large a top bar's title is set. */
enum class TitleSize { SMALL, MEDIUM }

/**
 * A screen with a top bar (title, actions, and a part below it such as a calendar), a thin progress bar while
 * [isLoading], and the [content] under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarScaffold(
    title: String,
    titleSize: TitleSize,
    topBarColor: Color,
    containerColor: Color,
    topBarActions: @Composable RowScope.() -> Unit,
    topBarBottom: @Composable () -> Unit,
    isLoading: Boolean,
    showDivider: Boolean,
    floatingActionButton: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    // containerColor paints the screen behind the content, while topBarColor paints only the app
    // bar, so the two can differ.
    Scaffold(
        containerColor = containerColor,
        topBar = {
            Column(Modifier.fillMaxWidth()) {
                // The title stays on one line and is cut with an ellipsis; MEDIUM sets it in
                // titleLarge, SMALL in titleMedium.
                TopAppBar(
                    title = {
                        Text(
                            title, maxLines = 1, overflow = TextOverflow.Ellipsis,
                            style = if (titleSize == TitleSize.MEDIUM) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium,
                        )
                    },
                    actions = topBarActions,
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = topBarColor),
                )
                // This strip, the progress bar and the divider sit inside the topBar slot, so they
                // count in the height the Scaffold's inner padding reserves, and the content
                // starts below all of them.
                topBarBottom()
                if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
                if (showDivider) HorizontalDivider(color = currentExtendedColorScheme().divider)
            }
        },
        floatingActionButton = { floatingActionButton?.invoke() },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) { content() }
    }
}

/** The calendar month at the start of the view, following the calendar as it scrolls. */
@Composable
fun rememberFirstVisibleMonth(state: CalendarState): CalendarMonth {
    // derivedStateOf re-reads layoutInfo as the calendar scrolls and updates the returned month
    // only when the result changes. When no month is laid out yet, state.firstVisibleMonth is the
    // fallback. Because it is keyed on state, a new CalendarState starts a new derivation.
    val month by remember(state) { derivedStateOf { state.layoutInfo.visibleMonthsInfo.firstOrNull()?.month ?: state.firstVisibleMonth } }
    return month
}

/** A tip balloon shown once per [tag] (the tag keeps its count in the balloon's preferences). */
@Composable
fun createBalloonBuilder(tag: String): Balloon.Builder {
    val context = LocalContext.current
    // remember keeps one builder per context and tag pair across recompositions, and a new tag or
    // context builds a fresh one. It returns the builder, not a Balloon, so callers add their own
    // content before building.
    return remember(context, tag) {
        Balloon.Builder(context)
            .setPreferenceName(tag)
            .setShowCounts(1)
            .setArrowSize(10)
            .setPadding(12)
            .setCornerRadius(8f)
            .setDismissWhenClicked(true)
    }
}
