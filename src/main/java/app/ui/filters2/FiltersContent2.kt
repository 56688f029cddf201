/*
 * Lays out the filter menu as a row of four category buttons followed by two section cards. Every
 * tap goes to one of the two callbacks: numeric filters pass a FilterKind to onNumericChange, and
 * selection filters pass a FilterCategory to onSelectionChange. Nothing is stored here, so the
 * caller decides what each callback opens.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.filters.ui.FilterCategory
import app.filters.ui.FilterKind

/**
 * Main filters content list showing filter categories and controls.
 */
@Composable
fun FiltersContent2(
    onNumericChange: (FilterKind) -> Unit,
    onSelectionChange: (FilterCategory) -> Unit
    ) {
    Column {
        // Filter category buttons
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Altitude goes through AltitudeSelectLambda wrapped around onNumericChange, while
                // speed calls onNumericChange directly with FilterKind.Speed.
                WeightedLabelRow(
                    iconRes = R.drawable.ic_filter_altitude,
                    labelRes = R.string.altitude,
                    onClick = { AltitudeSelectLambda(onNumericChange)() }
                )


                WeightedLabelRow(
                    iconRes = R.drawable.ic_filter_speed,
                    labelRes = R.string.speed,
                    onClick = {
                        onNumericChange(FilterKind.Speed)
                    }
                )
                // Source and aircraft class report their FilterCategory through onSelectionChange
                // instead of the numeric callback.
                WeightedLabelRow(
                    iconRes = R.drawable.ic_filter_source,
                    labelRes = R.string.source,
                    onClick = { onSelectionChange(FilterCategory.Source) }
                )
                WeightedLabelRow(
                    iconRes = R.drawable.ic_filter_class,
                    labelRes = R.string.aircraft_class,
                    onClick = { onSelectionChange(FilterCategory.Classes) }
                )


        }

        // Aircraft category buttons card
        SectionCard  (
        ) {
            // FilterButtonsContent returns a composable function, which is invoked here with the
            // card's receiver scope.
            FilterButtonsContent(onSelectionChange)(this)
        }

        // Flight details buttons card
        SectionCard (
        ) {
            // This card receives only onNumericChange, so its buttons can report only a
            // FilterKind.
            CallsignRegistrationSquawkButtons(onNumericChange)

        }
    }
}
