package app.ui.filters2

/** The lazy list key of a search result row (results are data classes, one per matched object). */
internal class ListItemKey(private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = items[index].hashCode()
}
