/*
 * Composable for the altitude rule section. It reads the altitude unit from settings as state.
 * When an altitude rule exists, it shows a labeled add button and a block that renders the rule in
 * that unit. The add button opens the altitude filter at index 0.
 */
package app.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.filters.ui.FilterState
import app.filters.ui.LabeledAddButton
import app.filters.ui.RuleBlockContainer
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

@Composable
fun AltitudeRule(
    viewModel: FilterState,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val settingsDataStoreManager = SettingsDataStoreManager(context)
    // AltitudeUnit.default() is used until the settings flow emits, so the first frame can show
    // the default unit instead of the stored one.
    val unit by settingsDataStoreManager.getAltitudeUnitFlow().collectAsState(AltitudeUnit.default())
    val rule = viewModel.rules.altitude

    if (rule != null) {
        Column(modifier = modifier) {
            LabeledAddButton(
                label = stringResource(id = R.string.altitude),
                onClick = remember(viewModel) { OpenAltitudeFilter(0, viewModel) },
                modifier = Modifier
            )

            RuleBlockContainer { AltitudeRuleBlock(rule, viewModel, unit) }
        }
    }
}
