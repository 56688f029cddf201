package bookmarks

/** What a bookmark points at; the map keeps places. */
enum class BookmarkType {
    Place
}
