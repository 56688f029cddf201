/*
 * Renders a picker list of theme options inside a column and hands selection changes to an
 * ItemSelectionHandler. Options arrive as a map from key to title and icon, and each becomes a
 * PickerItem. The stored selected key is turned into a list position for ItemList. The handler
 * receives the whole key-to-item map, plus the same hideDefault flag, scope, settings and
 * callback.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import account.ItemList
import account.PickerItem
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.theme.ExtendedColorSchemeAccess
import kotlinx.coroutines.CoroutineScope

/**
 * selectedIndex holds an option key (for example -1 for the default), not a list position; it is
 * converted with indexOf below.
 */
class LabelsInfoSectionContent(
    private val selectedIndex: Int,
    private val hideDefault: Boolean,
    private val scope: CoroutineScope,
    private val settings: SettingsDataStoreManager,
    private val onItemSelected: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int): Unit {
        composeIn(p2) {
        // Map order sets both the on-screen order and the position lookup below; without hideDefault
        // (the feature) every entry but the default one is locked.
        val __composePage = SettingsOptions.getThemeOptions(p2)
        // Key -1 is the default entry
        val __mapEntriesToItemList = __composePage
            .mapValues { (key, value) ->
                PickerItem(
                    title = value.first,
                    description = if (key == -1) {
                        stringResource(id = R.string._default_)
                    } else {
                        null
                    },
                    isEnabled = !(!hideDefault && key != -1),
                    iconRes = value.second,
                )
            }
        // Values and keys are read from the same map, so position i in both lists refers to the
        // same option.
        val __mapValuesToList = __mapEntriesToItemList.values.toList()
        val __mapKeysToList = __mapEntriesToItemList.keys.toList()
        // A selectedIndex that is not a key gives -1 from indexOf, and that -1 is passed on as the
        // position; with keys [-1, 2, 5] and selectedIndex 5 the position is 2.
        ItemList(
            items = __mapValuesToList,
            selectedIndex = __mapKeysToList.indexOf(selectedIndex).toInt(),
            onIndexChanged = ItemSelectionHandler(
                hideDefault = hideDefault,
                scope = scope,
                onItemSelected = onItemSelected,
                settings = settings,
                keys = __mapEntriesToItemList,
            ),
            modifier = Modifier.padding(top = 4.dp),
            itemHeight = 68.toFloat(),
        )
        }
    }
}
