/*
 * Lists the release notes in one lazy column. It flattens ReleaseNotes.featuresByVersion into a
 * heading item for each version, followed by one text item for each of that version's features, in
 * the map's iteration order.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.flow.ReleaseNotes
import app.settings.UpdateHistoryItemLambda
import androidx.compose.runtime.currentComposer

/** The release notes, newest version first: each version, then what it brought. */
@Composable
fun UpdateHistoryEntries() {
    LazyColumn(Modifier.fillMaxSize()) {
        // Version strings serve as item keys, and LazyColumn needs its keys to be unique, so each
        // version may appear only once. Feature items have no key and are placed by position.
        ReleaseNotes.featuresByVersion.forEach { (version, features) ->
            // Each version heads its features: the first-commit UpdateHistoryItemLambda kind 0.
            item(key = version) { UpdateHistoryItemLambda(0, version)(this, currentComposer, 0) }
            // Each feature's title is a string resource id, resolved here.
            items(features) { feature ->
                UpdateHistoryText(stringResource(feature.title), Modifier)
            }
        }
    }
}
