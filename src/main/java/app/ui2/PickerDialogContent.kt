/*
 * Fills a picker dialog's column with the content of the current tab, read from the shared tab
 * state, so changing that state switches between the two tab layouts.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PickerDialogContent(
    private val pickerData: PickerData,
    private val pickerStyle: PickerStyle,
    private val tabState: MutableState<TabState>
) : ScopedContentLambda<ColumnScope> {

    @Composable
    override fun invoke(
        scope: ColumnScope,
        composer: Composer?,
        flags: Int
    ) {
        val modifier = Modifier.padding(horizontal = 24.dp)
        // Reading tabState.value here makes this content recompose whenever the tab changes.
        when (tabState.value) {
            TabState.TabOne -> {
                PickerTabOne(pickerData, modifier, pickerStyle, 0)
            }

            TabState.TabTwo -> {
                PickerTabTwo(
                    modifier = modifier,
                    pickerStyle = pickerStyle,
                    pickerData = pickerData,
                )
            }
        }
    }
}
