/*
 * Shows the saved bookmarks as a list inside a fragment-hosted Compose screen. BookmarksScreen
 * collects the list from a BookmarksDataStoreManager and turns select, add and back into
 * navigation calls. BookmarksScreenImpl builds the scaffold and turns a delete request into saving
 * the list without that bookmark. BookmarkListContent emits one BookmarkActions per bookmark,
 * which wraps a BookmarkRow in a DismissibleRow.
 */
package com.dorvenia.planefinder.ui.bookmarks

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import bookmarks.BookmarksDataStoreManager
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import com.dorvenia.planefinder.utils.NavResultHelper
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.bookmarks.Bookmark
import app.ui2.AppScaffold
import app.ui2.DismissibleRow
import app.ui2.ListDivider
import app.ui2.WindowContent
import app.ui2.trackScreenView
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.theme.currentExtendedColorScheme

@Composable
@Keep()
public fun BookmarksScreen() {
    WindowContent {
        val context = LocalContext.current
        // Keyed on context, so the manager is built once and reused across recompositions, and
        // rebuilt only if the context changes.
        val repository = remember(context) { BookmarksDataStoreManager(context) }
        // Until the flow first emits, the screen renders with an empty list.
        val bookmarks by repository.bookmarksFlow.collectAsState(initial = emptyList())
        // Opened from the map (nav graph's bookmarksScreen): a chosen place goes back to it.
        val navController = LocalFragment.current.findNavController()
        // Selecting stores the bookmark's id under jump_to_bookmark_place_key through
        // NavResultHelper's setResult, then pops. Back pops without storing anything. Add pushes
        // the edit screen on top of this one.
        BookmarksScreenImpl(bookmarks = bookmarks, repository = repository, onSelect = { with(NavResultHelper) { navController.setResult("jump_to_bookmark_place_key", it.id) }; navController.navigateUp() }, onAdd = { navController.navigate(R.id.action_bookmarksScreen_to_bookmarkEditScreen) }, onBack = { navController.navigateUp() });
    }
}

@Composable
public fun BookmarkRow(bookmark: Bookmark, onClick: () -> Unit) {
    // The click area spans the whole column, including the divider below the text.
    Column(modifier = Modifier.background(color = MaterialTheme.colorScheme.surface).fillMaxWidth().clickable { onClick() }) {
        Row(modifier = Modifier.height(64.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1.0f)) {
                Text(text = bookmark.name, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodyLarge);
                // When toPlaceData returns null, only the name is shown and the row keeps its 64dp
                // height.
                val placeData = bookmark.toPlaceData();
                if (placeData != null) {
                    // Coordinates are shown with at most two decimals, rounded up
                    val latitude = DecimalFormat("#.##").apply { roundingMode = RoundingMode.CEILING }.format(placeData.latitude);
                    val longitude = DecimalFormat("#.##").apply { roundingMode = RoundingMode.CEILING }.format(placeData.longitude);
                    Text(text = "$latitude, $longitude", color = currentExtendedColorScheme().secondaryText, style = MaterialTheme.typography.bodyMedium);
                }
            }
        }
        ListDivider(Modifier.padding(horizontal = 16.dp));
    }
}

@Composable
public fun BookmarkActions(bookmark: Bookmark, itemScope: LazyItemScope, onDelete: () -> Unit, onEdit: () -> Unit) {
    // The parameters are used crosswise. The callback received as onEdit is handed to
    // DismissibleRow, and the one received as onDelete becomes the row's tap. BookmarkListContent
    // passes its edit action in the onDelete slot and its delete action in the onEdit slot. So a
    // tap ends in onSelect, and the DismissibleRow action ends in deletion.
    DismissibleRow(onEdit, with(itemScope) { Modifier.animateItem() }, backgroundColor = MaterialTheme.colorScheme.surface) {
        BookmarkRow(bookmark, onDelete);
    }
}

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
public fun BookmarksScreenImpl(showPlaceholder: Boolean = false, bookmarks: List<Bookmark>, repository: BookmarksDataStoreManager, onSelect: (Bookmark) -> Unit = {}, onAdd: () -> Unit = {}, onBack: () -> Unit = {}) {
    trackScreenView("Bookmarks");
    val scope = rememberCoroutineScope();
    AppScaffold(title = stringResource(R.string.bookmarks), navigationIcon = Icons.AutoMirrored.Filled.ArrowBack, onNavigationClick = onBack, centerTitle = false, floatingActionButton = {
        FloatingActionButton(onClick = onAdd) { Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.add_bookmark)) }
    }) { innerPadding ->
        val listState = rememberLazyListState();
        BookmarkListContent(listState, bookmarks, innerPadding, onEdit = onSelect, onDelete = { bookmark ->
            scope.launch {
                // List minus removes only the first element equal to the bookmark. It works on the
                // list this composition received. The coroutine runs in the composition's scope,
                // so it is cancelled if the screen leaves composition.
                repository.saveBookmarks(bookmarks - bookmark);
            }
        });
    }
}

@Composable
public fun BookmarkListContent(state: LazyListState, bookmarks: List<Bookmark>, scaffoldPadding: PaddingValues, onEdit: (Bookmark) -> Unit, onDelete: (Bookmark) -> Unit, modifier: Modifier = Modifier) {
    // Only the scaffold's bottom inset is applied, plus 88dp, so the last row can scroll above
    // that extra space. The top inset keeps the first row below the top bar; side insets are not added.
    LazyColumn(modifier = modifier.fillMaxSize().padding(top = scaffoldPadding.calculateTopPadding()), state = state, contentPadding = PaddingValues(bottom = scaffoldPadding.calculateBottomPadding() + 88.dp)) {
        // Each item binds its callbacks to its own bookmark, in the positional order described in
        // BookmarkActions.
        items(bookmarks) { bookmark ->
            BookmarkActions(bookmark, this, { onEdit(bookmark) }, { onDelete(bookmark) });
        }
    }
}
