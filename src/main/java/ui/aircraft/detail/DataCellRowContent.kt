/*
 * Provides two builders of composable lambdas. DataCellRowContent gives a row-scoped lambda with
 * two cells: a course cell, whose value is null and whose content draws a CourseIndicator, and a
 * track-angle cell formatted from telemetry. MessageContent gives a lambda that takes
 * PaddingValues and centres a title above a message.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.utils.UnitFormatUtils
import model.CourseInfo
import app.theme.extendedColorScheme

/**
 * When telemetry is absent, the track angle passed to formatAngle is null, and that function
 * decides how null is shown.
 */
fun DataCellRowContent(
    aircraft: AircraftPayload,
    course: CourseInfo
): @Composable RowScope.() -> Unit = {
    DataCell(
        name = stringResource(R.string.course),
        value = null,
        content = { CourseIndicator(course) }
    )
    DataCell(
        name = stringResource(R.string.track_angle),
        value = UnitFormatUtils.formatAngle(aircraft.telemetry?.trackAngle)
    )
}

// Centered title and message shown as the content of a screen
fun MessageContent(
    title: String,
    message: String
): @Composable (PaddingValues) -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 72.dp),
        contentAlignment = Alignment.Center
    ) {
        // The outer box's 72dp bottom padding raises the block above the true centre. The inner
        // 30dp padding keeps the text away from the edges, and the 4dp spacing separates title
        // from message.
        Column(
            modifier = Modifier.padding(30.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title uses the primary colour and titleLarge. The message below it uses the
            // secondary colour and bodyLarge, and both are centred so that wrapped lines stay
            // aligned.
            Text(
                text = title,
                color = extendedColorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = message,
                color = extendedColorScheme.secondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
