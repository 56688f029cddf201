package app.ui.filters

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.aircraft.AircraftRegistry
import app.ui2.flagWithDefaults
import com.dorvenia.planefinder.data.aircraft.AircraftType

/**
 * Row of at least 56dp showing a manufacturer badge and a label for an aircraft type code.
 */
@Composable
fun AircraftTypeRow(
    code: String,
    modifier: Modifier = Modifier,
    type: AircraftType? = null,
) {
    // Only fall back to the family lookup when no concrete type is given
    val family = if (type == null) AircraftRegistry.families[code] else null

    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Badge code comes from the concrete type when given, otherwise from the family entry;
        // both may be null (then no badge).
        flagWithDefaults(
            name = type?.manufacturerSlug ?: family?.manufacturer ?: "",
            modifier = Modifier
                .padding(start = 16.dp),
            size = 24,
        )

        // Label falls back from type name to family name to the raw code, so it is never blank.
        Text(
            text = type?.name ?: family?.name ?: code,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(
                    weight = 1f,
                    fill = true
                )
        )
    }
}
