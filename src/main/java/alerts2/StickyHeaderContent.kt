/*
 * Holds one AlertGroup and draws its AlertGroupHeader as the content of a lazy list item.
 */
package alerts2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.models.AlertGroup
import com.dorvenia.planefinder.ui.alerts.screens.AlertGroupHeader

class StickyHeaderContent(
    private val group: AlertGroup,
) {
    @Composable
    fun LazyItemScope.StickyHeaderContent(index: Int) {
        AlertGroupHeader(group)
    }
}
