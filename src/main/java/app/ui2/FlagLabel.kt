package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * [flagWithDefaults] under the name and arguments the filter rows call it by: the logo for [countryCode] (an airline
 * code) in a square of [size]; a null code leaves the square empty.
 */
@Composable
fun FlagLabel(countryCode: String?, modifier: Modifier = Modifier, size: Dp = 30.dp) =
    flagWithDefaults(countryCode ?: "", modifier, size.value.toInt())
