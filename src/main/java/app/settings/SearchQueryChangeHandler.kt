package app.settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class SearchQueryChangeHandler(
    val queryState: MutableState<Any?>,
    val suggestionState: MutableState<Any?>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Leading whitespace is trimmed before storing, e.g. "  abc " becomes "abc ". Every change clears
        // the suggestion.
        val previous = it.trimStart()
        queryState.value = previous
        suggestionState.value = ""
    }
}
