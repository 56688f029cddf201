/*
 * Draws one horizontal divider, inset 16dp at both ends, in Material3's default thickness and
 * colour.
 */
package com.dorvenia.planefinder.ui.airport.performance

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The rule between the performance list's rows. */
@Composable
fun PerformanceDivider() {
    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
}
