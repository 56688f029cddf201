package bookmarks

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dorvenia.planefinder.data.bookmarks.Bookmark
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.bookmarksDataStore: DataStore<Preferences> by preferencesDataStore(name = "bookmarks")

/**
 * The saved bookmarks, kept as one JSON list in their own preferences store, sorted by name when read.
 */
class BookmarksDataStoreManager(context: Context) {
    private val dataStore = context.applicationContext.bookmarksDataStore

    val serializer: JsonAdapter<List<Bookmark>> =
        Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, Bookmark::class.java))

    /** An empty list until something is saved. */
    val bookmarksFlow: Flow<List<Bookmark>> = dataStore.data.map { prefs ->
        prefs[bookmarksKey]?.let { serializer.fromJson(it) }?.sortedWith(BookmarkComparator<Bookmark>()) ?: emptyList()
    }

    /** Replaces the whole stored list with [bookmarks]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveBookmarks(bookmarks: List<Bookmark>) {
        dataStore.edit(SaveBookmarksAction(this, bookmarks, null) as suspend (MutablePreferences) -> Unit)
    }

    /** The bookmark with this id, or null. */
    suspend fun find(key: String?): Bookmark? = bookmarksFlow.first().firstOrNull { it.id == key }

    /** The map position of the place bookmark with this id; null for an unknown id or a bookmark that is no place. */
    suspend fun findPlace(key: String): LatLng? = find(key)?.toPlaceData()?.let { LatLng(it.latitude, it.longitude) }

    companion object {
        @JvmField
        val bookmarksKey: Preferences.Key<String> = stringPreferencesKey("bookmarks")
    }
}
