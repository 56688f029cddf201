/*
 * Seeds the bookmarks store with two places, opens the bookmarks destination through the app's nav
 * host, checks both rows and a coordinates line, then swipes one row away and reads the store
 * back. The store is written before the nav host is built, so the screen has data to read when it
 * opens. The final check goes to the store itself, so it proves the swipe deleted the bookmark and
 * did not only hide its row.
 */
package com.dorvenia.planefinder.ui.bookmarks

import android.app.Application
import androidx.fragment.app.FragmentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.R
import bookmarks.BookmarkType
import bookmarks.BookmarksDataStoreManager
import com.dorvenia.planefinder.data.bookmarks.Bookmark
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity

/** The bookmarks list (the map's bookmarks destination) shows the saved places by name with their coordinates; closing a row deletes that bookmark. */
@RunWith(RobolectricTestRunner::class)
class BookmarksScreenTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    @Test
    fun savedBookmarksAreListedAndOneIsDeleted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = BookmarksDataStoreManager(app)
        val london = Bookmark(BookmarkType.Place, name = "London", latitude = 51.4712, longitude = -0.4613, zoom = 9f)
        val dubai = Bookmark(BookmarkType.Place, name = "Dubai", latitude = 25.295, longitude = 54.598, zoom = 8f)
        runBlocking { store.saveBookmarks(listOf(london, dubai)) }

        val navController = appNavHost(rule.activity, screenViewModel(app))
        // Navigation runs on the UI thread, where the NavController expects it. The screen then
        // loads the saved bookmarks asynchronously, which is why the next line waits up to 30
        // seconds for the first name.
        rule.runOnUiThread { navController.navigate(R.id.bookmarksScreen) }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("London").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("51.48, -0.46").assertExists()
        rule.onNodeWithText("Dubai").assertExists()

        // Swiping a row away deletes its bookmark.
        rule.onNodeWithText("Dubai").performTouchInput { swipeLeft() }
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Dubai").fetchSemanticsNodes().isEmpty() }
        // The first emission of the stored flow shows what was persisted: only London may remain,
        // in a one-element list.
        assertEquals(listOf(london), runBlocking { store.bookmarksFlow.first() })
    }
}
