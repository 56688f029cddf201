/*
 * Shows the filter editor for the filter that the route selects, but only after the stored filters
 * and both unit settings have been read. Stored altitude and speed ranges are converted from feet
 * and knots into the user's units before the editor sees them. The same unit states go to the save
 * action. The edit state is seeded once, from the converted filter or, when no stored filter has
 * the route's id, from the route's new filter. Nothing is drawn while any of the three flows has
 * not yet emitted.
 */
package app.ui.filters2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import app.filters.ui.FilterEditor
import app.filters.ui.FilterState
import app.filters.ui.rememberSettings
import app.ui.navigation.NavigationAction
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.FilterAltitudeRule
import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import com.dorvenia.planefinder.data.filters.models.FilterSpeedRule
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils

/**
 * As a composable () -> Unit it can be passed wherever content lambdas are expected;
 * selectedFilterIndex holds the route whose filterId picks the stored filter and whose newFilter
 * is the fallback.
 */
class FilterEditorContent(
    private val navController: androidx.navigation.NavController,
    private val selectedFilterIndex: androidx.compose.runtime.State<FilterEditorRoute>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This inner controller drives the editor's own screens, while navController, the outer
        // one, is used for save and back.
        val navHostController = rememberNavController()
        val coroutineScope = rememberCoroutineScope()
        val filtersDataStoreManager = rememberSettings()
        // A null initial value means the list is not loaded yet, and the check below uses it to
        // skip drawing.
        val filters = filtersDataStoreManager.filtersFlow.collectAsState(initial = null)
        val settingsManager = SettingsDataStoreManager(LocalContext.current)
        // The editor waits until the stored unit settings emit before converting the ranges below.
        val storedAltitudeUnit = settingsManager.altitudeUnitFlow.collectAsState(initial = null)
        val storedSpeedUnit = settingsManager.speedUnitFlow.collectAsState(initial = null)
        // The fallback to the default unit only covers the moment before the stored value arrives,
        // when nothing is drawn anyway; keying on the collected State keeps one derived state per
        // collected state.
        val altitudeUnit = remember(storedAltitudeUnit) { derivedStateOf { storedAltitudeUnit.value ?: AltitudeUnit.defaultUnit() } }
        val speedUnit = remember(storedSpeedUnit) { derivedStateOf { storedSpeedUnit.value ?: SpeedUnit.defaultUnit() } }

        // All three must be loaded: the filter list, the altitude unit and the speed unit; if any
        // is still null the whole block is skipped.
        filters.value?.takeIf { storedAltitudeUnit.value != null && storedSpeedUnit.value != null }?.let { list ->
            val filter = list.firstOrNull { it.id == selectedFilterIndex.value.filterId }

            // Stored ranges are in feet and knots; show them in the chosen units.
            val convertedValues = filter?.let {
                // If no filter matches the selected id, convertedValues is null and the editor
                // starts from the route's new filter, if any. Range ids and rule versions are carried over
                // unchanged; for example, 10000 to 20000 feet shown in metres becomes about 3048
                // to 6096.
                it.copy(
                    altitudeRule = it.altitudeRule?.let { altitudeRule ->
                        FilterAltitudeRule(
                            altitudeRule.values.map { range ->
                                FilterRangeValue(
                                    range.id,
                                    UnitFormatUtils.convertAltitude(
                                        range.minValue,
                                        AltitudeUnit.FEET,
                                        altitudeUnit.value
                                    ),
                                    UnitFormatUtils.convertAltitude(
                                        range.maxValue,
                                        AltitudeUnit.FEET,
                                        altitudeUnit.value
                                    )
                                )
                            },
                            altitudeRule.version
                        )
                    },
                    speedRule = it.speedRule?.let { speedRule ->
                        FilterSpeedRule(
                            speedRule.values.map { range ->
                                FilterRangeValue(
                                    range.id,
                                    UnitFormatUtils.convertSpeed(
                                        range.minValue,
                                        SpeedUnit.KNOTS,
                                        speedUnit.value
                                    ),
                                    UnitFormatUtils.convertSpeed(
                                        range.maxValue,
                                        SpeedUnit.KNOTS,
                                        speedUnit.value
                                    )
                                )
                            },
                            speedRule.version
                        )
                    }
                )
            }

            // rememberSaveable runs this initializer only on first composition or restores saved
            // state, so later list emissions or unit changes do not reset edits already made.
            val editState = rememberSaveable(saver = FilterState.Saver) { FilterState(convertedValues ?: selectedFilterIndex.value.newFilter) }
            val untitled = stringResource(R.string.untitled)
            // The action is rebuilt whenever any key changes, and it receives the same unit states
            // that the ranges were converted with.
            val onSave = remember(
                coroutineScope,
                filtersDataStoreManager,
                list,
                editState,
                untitled,
                speedUnit,
                altitudeUnit,
                navController
            ) {
                SaveFilterAction(
                    coroutineScope,
                    filtersDataStoreManager,
                    list,
                    editState,
                    navController,
                    untitled,
                    speedUnit,
                    altitudeUnit
                )
            }
            // Back goes through the outer navController, not the inner navHostController.
            val onBack = remember(navController) { NavigationAction(1, navController) }
            // FilterEditor gets the converted filter, which is null when no stored filter matched,
            // together with the edit state seeded from it.
            FilterEditor(navHostController, convertedValues, editState, onSave, onBack)
        }
    }
}
