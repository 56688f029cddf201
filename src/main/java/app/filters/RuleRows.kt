/*
 * Builds the filter editor's rows for the altitude, speed and registration rules, plus a shared
 * range row for the first two. Each edit goes through state.updateFilter for its rule type and
 * writes the list entry at the row's index. Altitude rows get a close button, and speed rows get
 * none because they pass a null onRemove. The speed unit is read from the settings store here,
 * while the altitude unit is passed in.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filters.ui.FilterState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.FilterAltitudeRule
import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import com.dorvenia.planefinder.data.filters.models.FilterRegistrationRule
import com.dorvenia.planefinder.data.filters.models.FilterSpeedRule
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import app.ui.filters.showRangeFilter
import filter.matcher.FilterType

/** The altitude rule's ranges, one editable row each, in the unit the user reads altitudes in. */
@Composable
fun ColumnScope.AltitudeRuleBlock(rule: FilterAltitudeRule, state: FilterState, unit: AltitudeUnit) {
    // Keying by range id keeps each remaining row's composition with its own range when another
    // range is removed.
    rule.values.forEachIndexed { index, range ->
        key(range.id) {
            // Both lambdas address the entry by the index captured in this composition. For
            // example, removing index 0 of two ranges leaves the other range at index 0.
            RangeRow(
                range = range,
                units = unit.symbol,
                onChange = { changed -> state.updateFilter(FilterType.Altitude) { state.altitudes[index] = changed } },
                onRemove = { state.updateFilter(FilterType.Altitude) { state.altitudes.removeAt(index) } },
            )
        }
    }
}

/** One range of the speed rule. */
@Composable
fun SpeedRangeRow(
    rule: FilterRangeValue,
    parentRule: FilterSpeedRule,
    index: Int,
    state: FilterState,
    scopeState: MutableState<*>,
) {
    // Until the settings flow emits its first value, the default speed unit is shown.
    val context = LocalContext.current
    // remember(context) builds the settings store once per context, not on every recomposition,
    // and its flow supplies the unit symbol.
    val unit by remember(context) { SettingsDataStoreManager(context).speedUnitFlow }.collectAsState(SpeedUnit.defaultUnit())
    // A null onRemove hides the close button, so a speed range can only be edited here.
    RangeRow(
        range = rule,
        units = unit.symbol,
        onChange = { changed -> state.updateFilter(FilterType.Speed) { state.speeds[index] = changed } },
        onRemove = null,
    )
}

/** One registration of the registration rule. */
@Composable
fun RegistrationRow(rule: FilterStringValue, parentRule: FilterRegistrationRule, index: Int, state: FilterState) {
    // Text is uppercased on each keystroke and written over the entry at index. The field shows an
    // error only once the entry is dirty and blank, so a fresh empty field isn't flagged.
    OutlinedTextField(
        value = rule.value,
        onValueChange = { text ->
            state.updateFilter(FilterType.Registration) { state.registrations[index] = rule.copy(value = text.uppercase()) }
        },
        label = { Text(stringResource(R.string.registration)) },
        singleLine = true,
        isError = rule.dirty && rule.value.isBlank(),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
    )
}

/**
 * A "from - to" row (the first-commit [showRangeFilter]); an empty field is an open end. Values
 * are held in the user's units (the editor converts them from feet and knots on opening, and back on
 * saving).
 */
@Composable
private fun RangeRow(range: FilterRangeValue, units: String, onChange: (FilterRangeValue) -> Unit, onRemove: (() -> Unit)?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the range editor fill the width that the close button, when present,
        // leaves.
        showRangeFilter(
            filterRangeValue = range,
            onValueChange = onChange,
            modifier = Modifier.weight(1f),
            units = units,
            isDecimalInteger = true,
        )
        // The button appears only when a remove callback is given, and a tap removes the range
        // through that callback.
        if (onRemove != null) {
            IconButton(onClick = onRemove) { Icon(Icons.Filled.Close, contentDescription = null) }
        }
    }
}
