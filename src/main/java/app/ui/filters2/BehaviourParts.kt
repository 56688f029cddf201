package app.ui.filters2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.settings.LabelColor
import filter.matcher.FilterBehaviour

/**
 * The preview of one behaviour option: a marker dot in the colour the map draws matching aircraft
 * in, the filter's highlight colour for highlight and the marker colour of [settings] otherwise.
 */
@Composable
fun ItemRowContent(entry: Map.Entry<FilterBehaviour, *>, settings: LabelColor, viewModel: FilterState) {
    val color = when {
        entry.key == FilterBehaviour.Tint -> Color(viewModel.tintColor.argb())
        settings == LabelColor.WHITE -> Color.White
        else -> Color(0xFFFFD600)
    }
    Box(Modifier.size(24.dp).clip(CircleShape).background(color))
}

/** Makes the behaviour at the picked index (in the order of [map]'s keys) the filter's behaviour. */
class VisibilityModeSelect(val viewModel: FilterState, val map: Map<FilterBehaviour, *>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.behaviour = map.keys.elementAt(index)
    }
}
