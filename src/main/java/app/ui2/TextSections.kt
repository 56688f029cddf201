/*
 * Holds two building blocks for settings and search screens, plus a prefix helper.
 * TitledListSection lays out one divider-separated row of optional leading content, title with
 * inline labels, subtitle, and a trailing switch and/or arrow icon. observeQuery keeps a single
 * AirportSearchState for the composition and streams its query text into a callback. matchOffset
 * measures what remains of a string after a case-insensitive prefix.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.theme.extendedColorScheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * A non-null checked turns the row into a toggle, and a null one makes it a plain clickable row
 * that shows the trailing arrow unless showEmptyState is passed as false.
 */
@Composable
fun TitledListSection(
    title: String,
    subtitle: String,
    list: List<String> = NoItems,
    content: (@Composable () -> Unit)? = null,
    checked: Boolean? = null,
    enabled: Boolean = true,
    showEmptyState: Boolean = checked == null,
    onValueChange: (Boolean) -> Unit = { },
    onClick: () -> Unit = { },
) {
    // A tap passes the inverse of the current value, so checked = true calls onValueChange(false);
    // with checked null, onClick runs instead.
    val clickModifier = Modifier.clickable(
        onClick = { if (checked != null) onValueChange(!checked) else onClick() },
    )
    // A disabled row gets this modifier in place of the click handler, so it ignores taps and is
    // drawn at half opacity.
    val disabledModifier = Modifier.alpha(0.5f)
    Column {
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 72.dp)
                .then(if (enabled) clickModifier else disabledModifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (content != null) {
                Box(
                    modifier = Modifier.padding(start = 16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    content()
                }
            }
            // weight(1f) gives the text column all the width left by the leading content and the
            // trailing controls, which pushes those controls to the row's end.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Blank and whitespace-only entries are skipped, so they produce no label.
                    list.filterNot(String::isBlank).forEach {
                        DefaultLabel(label = it)
                    }
                }
                Text(
                    text = subtitle,
                    color = MaterialTheme.extendedColorScheme.contentSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            if (checked != null) {
                Switch(
                    checked = checked,
                    onCheckedChange = onValueChange,
                    modifier = Modifier.padding(end = 12.dp),
                    enabled = enabled,
                )
            }
            // When both flags are passed explicitly, the row can show the switch and the arrow
            // together.
            if (showEmptyState) {
                Icon(
                    imageVector = NavigationArrow,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp),
                    tint = MaterialTheme.extendedColorScheme.contentSecondary,
                )
            }
        }
        HorizontalDivider(color = MaterialTheme.extendedColorScheme.divider)
    }
}

@Composable
fun observeQuery(
    onQueryResult: (AirportList?, String) -> Unit,
    state: AirportSearchState = AirportSearchState(),
): AirportSearchState {
    // Only the state from the first composition is kept and returned, and later state arguments
    // are ignored.
    val rememberedState = remember { state }
    // Keyed on Unit, so the pipeline starts once and runs for as long as this call stays in the
    // composition.
    LaunchedEffect(Unit) {
        // Each change to query is emitted. Blank values and repeats of the previous value are
        // dropped, and collectLatest cancels a still-running handler when a newer query arrives.
        snapshotFlow {
            rememberedState.query
        }
            .debounceText()
            .filter(String::isNotBlank)
            .distinctUntilChanged()
            .collectLatest(onQueryResult.inFlight())
    }
    return rememberedState
}

/**
 * Returns how many characters of [input] follow [query] when [input] starts with [query]
 * (ignoring case), or `null` if [input] is `null` or does not start with [query].
 */
fun matchOffset(
    input: String?,
    query: String,
) = input?.let {
    // For example, "Heathrow" with query "heat" gives 8 − 4 = 4, while "Gatwick" gives null. An
    // empty query matches every non-null input and returns its full length.
    if (it.startsWith(query, ignoreCase = true))
        it.length - query.length
    else
        null
}
