/*
 * Column content for the sources rule: a single dismissible row whose body is
 * SourceRuleRowContent. Dismissing the row drops the whole rule by calling removeType with
 * FilterType.Sources on the state.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import app.filters.ui.FilterState
import filter.matcher.FilterType
import app.functions.ScopedContentLambda
import app.ui2.DismissibleRow
import com.dorvenia.planefinder.data.filters.models.FilterSourceRule

class SourceRuleBlockContent(
    val rule: FilterSourceRule,
    val state: FilterState,
) : ScopedContentLambda<ColumnScope> {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The inner lambda is the remembered value, keyed on state, so the same callback instance
        // survives recompositions.
        DismissibleRow(
            onDismiss = remember(state) { { state.removeType(FilterType.Sources) } },
            content = { SourceRuleRowContent(rule = rule, state = state).invoke(this) },
        )
    }
}
