/*
 * Row content that lists the display names of the sources rule's values in a full-width box.
 * Removal is handled by a RemoveSourceValue callback, remembered per state.
 */
package app.filters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.filters.ui.FilterState
import app.functions.ScopedContentLambda
import app.ui.filters.RemovableValueList
import com.dorvenia.planefinder.data.filters.models.FilterSourceRule

class SourceRuleRowContent(
    val rule: FilterSourceRule,
    val state: FilterState,
) : ScopedContentLambda<RowScope> {
    @Composable
    override fun invoke(scope: RowScope) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Names keep the rule's value order; an empty values list passes an empty list to
            // RemovableValueList.
            val values = rule.values.map { it.displayName }
            RemovableValueList(values = values, onValueRemoved = remember(state) { RemoveSourceValue(0, state) }, modifier = Modifier)
        }
    }
}
