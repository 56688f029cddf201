/*
 * Lists each registration in the rule as a dismissible row. Dismissing a row calls
 * RemoveRegistrationFilter with the shared FilterState and that row's index.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import app.filters.ui.FilterState
import app.ui2.DismissibleRow
import com.dorvenia.planefinder.data.filters.models.FilterRegistrationRule

@Composable
fun ColumnScope.RegistrationRuleBlock(
    registrationRule: FilterRegistrationRule,
    state: FilterState
) {
    registrationRule.values.forEachIndexed { index, registration ->
        key(registration.id) {
            DismissibleRow(
                onDismiss = remember(state, index) { RemoveRegistrationFilter(state, index) }::invoke,
                content = {
                    RegistrationRow(
                        rule = registration,
                        parentRule = registrationRule,
                        index = index,
                        state = state
                    )
                }
            )
        }
    }
}
