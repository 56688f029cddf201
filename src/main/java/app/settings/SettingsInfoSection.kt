/*
 * Picker section that lists the label colours and lets the user choose the marker style. The
 * current choice is collected from the settings flow and the options come from SettingsOptions.
 * Selection goes through a remembered LabelColorSelectHandler that uses the coroutine scope and
 * settings manager.
 */
package app.settings

import account.ItemPickerContent
import account.PickerItem
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.LabelColor
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class SettingsInfoSection(
  val settingsManager: SettingsDataStoreManager,
  val scope: CoroutineScope
) : (ColumnScope, Composer, Int) -> Unit {
  override fun invoke(
    columnScope: ColumnScope,
    composer: Composer,
    changed: Int
  ): Unit {
      composeIn(composer) {
    if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
      // Until the flow emits, the picker shows WHITE as selected.
      val markerStyle =
          settingsManager.getMarkerStyleFlow().collectAsState(LabelColor.WHITE,
          )
      composer.startReplaceGroup(241103054)
      // Only the white label colour is marked as the default choice
      val options = SettingsOptions.getColorOptions(composer).mapValues { entry ->
        val subtitle: String?
        if (entry.key == LabelColor.WHITE) {
          // Each branch opens its own replace group, so the slot table stays aligned whichever
          // branch a key takes.
          composer.startReplaceGroup(-1776223642)
          subtitle = stringResource(R.string._default_)
          composer.endReplaceGroup()
        } else {
          composer.startReplaceGroup(771680697)
          composer.endReplaceGroup()
          subtitle = null
        }
        PickerItem(entry.value.first, subtitle, color = entry.value.second)
      }
      composer.endReplaceGroup()
      val list = options.values.toList()
      // list and keys come from the same ordered map, so this index matches the list position; a
      // style missing from the options gives -1.
      val index = options.keys.indexOf(markerStyle.value)
      val invalid = composer.changed(scope) or composer.changed(settingsManager) or composer.changed(options)
      var onSelect = composer.rememberedValue()
      // The handler is rebuilt only when one of its inputs changed or none was remembered yet, so
      // recompositions otherwise keep the same instance.
      if (invalid || onSelect === Composer.Empty) {
        onSelect = LabelColorSelectHandler(scope, settingsManager, options)
        composer.updateRememberedValue(onSelect)
      }
      ItemPickerContent.ItemList(list, index, onSelect as (Int) -> Unit, null,
          false, false, 68f, 0.0f, 0L,
          composer, 1572864, 440)
    } else {
      composer.skipToGroupEnd()
    }
      }
  }
}
