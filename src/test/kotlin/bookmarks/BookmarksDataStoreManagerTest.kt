/*
 * Checks that BookmarksDataStoreManager keeps bookmarks across instances. Each store() call makes
 * a fresh manager on the application context. Each step writes with one manager and reads with a
 * new one. Saving replaces the whole list, so a rename maps the read list and a delete subtracts
 * from it.
 */
package bookmarks

import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.bookmarks.Bookmark
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarksDataStoreManagerTest {
    private fun store() = BookmarksDataStoreManager(ApplicationProvider.getApplicationContext())

    @Test
    fun bookmarkIsSavedRenamedAndDeletedAcrossStoreRestarts() = runBlocking {
        val london = Bookmark(BookmarkType.Place, name = "London", latitude = 51.47, longitude = -0.43, zoom = 9f)
        val dubai = Bookmark(BookmarkType.Place, name = "Dubai", latitude = 25.295, longitude = 54.598, zoom = 8f)
        // Saved as London then Dubai; it must read back as Dubai then London, so the order comes
        // from sorting by name.
        store().saveBookmarks(listOf(london, dubai))

        // A new manager reads what the first one wrote, sorted by name.
        val reopened = store()
        assertEquals(listOf(dubai, london), reopened.bookmarksFlow.first())
        // findPlace gives the bookmark's latitude and longitude as a LatLng, looked up by id.
        assertEquals(LatLng(51.47, -0.43), reopened.findPlace(london.id))

        val renamed = london.copy(name = "Heathrow")
        reopened.saveBookmarks(reopened.bookmarksFlow.first().map { if (it.id == london.id) renamed else it })
        assertEquals(listOf(dubai, renamed), store().bookmarksFlow.first())

        val afterRename = store()
        // Subtracting drops the element equal to dubai and writes the rest.
        afterRename.saveBookmarks(afterRename.bookmarksFlow.first() - dubai)
        assertEquals(listOf(renamed), store().bookmarksFlow.first())
        assertNull(store().findPlace(dubai.id))
    }
}
