package com.dorvenia.planefinder.ui.bookmarks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.maps.android.compose.CameraPositionState
import com.dorvenia.planefinder.data.bookmarks.Bookmark
import bookmarks.BookmarkType
import bookmarks.BookmarksDataStoreManager

/**
 * Appends the current camera position as a place bookmark, saves the list and then runs the callback.
 * Does nothing while the bookmarks have not been loaded.
 */
class SaveBookmarkAction(
    private val bookmarks: State<List<Bookmark>?>,
    private val camera: CameraPositionState,
    private val manager: BookmarksDataStoreManager,
    private val callback: () -> Unit,
    private val name: MutableState<String>
) {
    suspend operator fun invoke() {
        // While the list is null, nothing is saved and the callback is not run.
        bookmarks.value?.let {
            val newBookmark = Bookmark(
                type = BookmarkType.Place,
                name = name.value,
                latitude = camera.position.target.latitude,
                longitude = camera.position.target.longitude,
                zoom = camera.position.zoom
            )
            // The new bookmark goes at the end with no duplicate check, so the same name or
            // position can be stored twice.
            val updatedList = it + newBookmark
            manager.saveBookmarks(updatedList)
            // This runs only after saveBookmarks returns. If saving throws, the screen is not
            // dismissed.
            callback()
        }
    }
}
