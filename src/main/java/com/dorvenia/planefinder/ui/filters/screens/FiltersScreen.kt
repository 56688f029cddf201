/*
 * Draws the saved filters list as a scaffold with a top bar (close, Clear, Apply), a Create
 * button, and either an empty-state card or one row per filter. FiltersListScreen keeps a mutable
 * working copy of the stored list and gives each row callbacks that edit that copy by index.
 * FilterRow only draws a row and reports taps, toggles, duplicates and deletes back up. Without
 * the filters feature, the row controls are disabled, the switches show off, and a notice appears
 * above the list when filters are stored.
 */
package com.dorvenia.planefinder.ui.filters.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.Filter
import app.ui.filters2.SwitchedContent
import app.ui2.InfoCard

/**
 * The list itself. Toggling, deleting and clearing change a working copy of [stored]; Apply hands
 * the copy to [onApply] once it differs; duplicating hands a filter and the list shown to
 * [onDuplicate]. Creating or editing opens the editor ([onEdit] with no id for a new filter);
 * while [hasFiltersFeature] is false every change leads to [onUpsell] instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FiltersListScreen(
    stored: List<Filter>,
    hasFiltersFeature: Boolean,
    onApply: (List<Filter>) -> Unit,
    onDuplicate: (Filter, List<Filter>) -> Unit,
    onEdit: (String?) -> Unit,
    onUpsell: () -> Unit,
    onClose: () -> Unit,
    matchCount: (Filter) -> Int? = { null },
) {
    // Keyed on stored: when the caller passes a new stored list, unapplied edits are dropped and a
    // fresh copy starts. A state list is used so that toggles and removals recompose the screen.
    val filters = remember(stored) { stored.toMutableStateList() }
    // Resolved once, outside the lazy list. Each row whose title is blank (for example "  ") shows
    // this text instead.
    val untitled = stringResource(R.string.untitled)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.filters)) },
                navigationIcon = {
                    IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = null) }
                },
                actions = {
                    TextButton(onClick = { filters.clear() }, enabled = hasFiltersFeature && filters.isNotEmpty()) {
                        Text(stringResource(R.string.clear))
                    }
                    TextButton(onClick = { onApply(filters.toList()) }, enabled = hasFiltersFeature && filters.toList() != stored) {
                        // Enabled only while the working copy is unequal to stored, compared
                        // element by element. Toggling a filter off and back on makes the copy
                        // equal again, so Apply turns off again.
                        Text(stringResource(R.string.apply))
                    }
                },
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(onClick = { if (hasFiltersFeature) onEdit(null) else onUpsell() }) {
                // A null id tells the editor to create a new filter.
                Text(stringResource(R.string.create))
            }
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // Checks stored, not the working copy, so the notice depends on what is saved rather
            // than on unapplied edits.
            if (!hasFiltersFeature && stored.isNotEmpty()) {
                SwitchedContent(0, onUpsell)(this)
            }
            // The empty state also appears after Clear or after deleting the last row, even though
            // stored still holds filters until Apply.
            if (filters.isEmpty()) {
                // The first-commit empty state (as EmptyFiltersContent2 draws it), centred.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    InfoCard.drawInfoCard(
                        iconRes = R.drawable.ic_filter,
                        title = stringResource(R.string.no_saved_filters),
                        message = stringResource(R.string.filters_empty_text),
                        iconSize = 72,
                    )
                }
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows are keyed by filter id so they keep their identity across deletions.
                    // The ids must therefore be distinct within the list.
                    itemsIndexed(filters, key = { _, filter -> filter.id }) { index, filter ->
                        FilterRow(
                            filter = filter,
                            title = filter.title.ifBlank { untitled },
                            count = matchCount(filter),
                            enabled = hasFiltersFeature,
                            onClick = { if (hasFiltersFeature) onEdit(filter.id) else onUpsell() },
                            onToggle = { active -> filters[index] = filter.copy(active = active) },
                            onDuplicate = { onDuplicate(filter, filters.toList()) },
                            onDelete = { filters.removeAt(index) },
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun FilterRow(
    filter: Filter,
    title: String,
    count: Int?,
    enabled: Boolean,
    onClick: () -> Unit,
    onToggle: (Boolean) -> Unit,
    onDuplicate: () -> Unit,
    onDelete: () -> Unit,
) {
    // The whole row opens the editor (or the upsell). The icon buttons and switch handle their own
    // taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            // How many aircraft of the live feed the filter matches now (none while the feed is empty).
            if (count != null) {
                // Null means the live feed is empty, so no count is drawn; a count of zero is
                // still shown.
                Text(text = count.toString(), style = MaterialTheme.typography.bodySmall)
            }
        }
        IconButton(onClick = onDuplicate, enabled = enabled) {
            Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.duplicate_filter))
        }
        IconButton(onClick = onDelete, enabled = enabled) {
            Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.delete_filter))
        }
        // A disabled switch always shows off, even for an active filter. The filter's stored
        // active flag is not changed by this.
        Switch(checked = filter.active && enabled, onCheckedChange = onToggle, enabled = enabled)
    }
}
