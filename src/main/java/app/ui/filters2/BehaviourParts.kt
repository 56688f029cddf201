package app.ui.filters2

import androidx.compose.runtime.Composable
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.settings.LabelColor
import filter.matcher.FilterBehaviour

/**
 * The preview of one behaviour option (FilterBehaviourIconContent): the marker drawn plain or
 * highlighted, its label in the colour of [settings] and the highlight in the filter's colour.
 */
@Composable
fun ItemRowContent(entry: Map.Entry<FilterBehaviour, Pair<String, Boolean>>, settings: LabelColor, viewModel: FilterState) {
    FilterBehaviourIconContent(entry, settings, viewModel)()
}

/** Makes the behaviour at the picked index (in the order of [map]'s keys) the filter's behaviour. */
class VisibilityModeSelect(val viewModel: FilterState, val map: Map<FilterBehaviour, *>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.behaviour = map.keys.elementAt(index)
    }
}
