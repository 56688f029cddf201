/*
 * Removes the recent search at index through the view model's settings.
 */
package app.search

class DeleteRecentSearchJob(
    val viewModel: SearchViewModel,
    val index: Int,
) {
    suspend fun run() {
        viewModel.settings.removeRecentSearch(index)
    }
}
