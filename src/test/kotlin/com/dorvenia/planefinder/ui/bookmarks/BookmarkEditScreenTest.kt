package com.dorvenia.planefinder.ui.bookmarks

import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import bookmarks.BookmarkType
import bookmarks.BookmarksDataStoreManager
import com.dorvenia.planefinder.data.bookmarks.Bookmark
import com.dorvenia.planefinder.ui.map.MapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.withTestActivity

/** Saving the map's place as a bookmark: it needs a name, then it is stored with the map's position and zoom. */
@RunWith(RobolectricTestRunner::class)
class BookmarkEditScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @After
    fun reset() {
        MapFragment.savedCameraPosition = null
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMapsPlaceIsSavedUnderItsNameAndAnEmptyNameIsRefused() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // One place saved before (the store is shared by the whole test process).
        val london = Bookmark(BookmarkType.Place, name = "London", latitude = 51.4712, longitude = -0.4613, zoom = 9f)
        runBlocking { BookmarksDataStoreManager(context).saveBookmarks(listOf(london)) }
        // Where the map was left.
        MapFragment.savedCameraPosition = CameraPosition(LatLng(51.47, -0.45), 9f, 30f, 90f)
        var closed = false
        rule.setContent { AppTheme(dark = false) { BookmarkEditScreenImpl(onDismiss = { closed = true }) } }

        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        rule.onNodeWithText("Name your bookmark").assertExists()
        // No name yet: the dialog cannot be confirmed.
        rule.onNodeWithText("OK").assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.onNodeWithText("OK").assertIsNotEnabled()

        rule.onNode(hasSetTextAction()).performTextInput("Northfield")
        rule.onNodeWithText("OK").assertIsEnabled().performClick()
        rule.waitUntil(30_000) { closed }

        // Read back through a new store instance: the place, its zoom, and the name as typed.
        val saved = runBlocking { BookmarksDataStoreManager(context).bookmarksFlow.first() }
        assertEquals(2, saved.size)
        assertTrue(london in saved)
        val added = saved.single { it != london }
        assertEquals(listOf(BookmarkType.Place, "   Northfield", 51.47, -0.45, 9f), listOf(added.type, added.name, added.latitude, added.longitude, added.zoom))
        assertTrue(closed)
    }

    @Test
    fun doneOnTheKeyboardWithABlankNameSavesNothing() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val london = Bookmark(BookmarkType.Place, name = "London", latitude = 51.4712, longitude = -0.4613, zoom = 9f)
        runBlocking { BookmarksDataStoreManager(context).saveBookmarks(listOf(london)) }
        var closed = false
        rule.setContent { AppTheme(dark = false) { BookmarkEditScreenImpl(onDismiss = { closed = true }) } }

        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        // The keyboard's Done key, through the field's input connection as an IME sends it.
        rule.runOnIdle { rule.activity.window.decorView.findFocus().onCreateInputConnection(EditorInfo())!!.performEditorAction(EditorInfo.IME_ACTION_DONE) }

        // Done with a blank name is refused as OK is: the dialog stays, the screen stays, nothing is stored.
        rule.onNodeWithText("Name your bookmark").assertExists()
        assertFalse(closed)
        assertEquals(listOf(london), runBlocking { BookmarksDataStoreManager(context).bookmarksFlow.first() })
    }
}
