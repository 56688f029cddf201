/*
 * Renders a centered, top-aligned column that introduces the AR mode: a heading, a short
 * description, two icon-and-text rows for the tap and drag gestures, a button, and a trailing info
 * block from showArInfo. The screen keeps no state of its own, so what happens after the button is
 * pressed depends entirely on the caller's onClick. All visible text comes from string resources
 * and follows the app's locale.
 */
package app.ar2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui2.TitleAndDescription
import com.dorvenia.planefinder.R

/**
 * ArWelcomeScreen displays an introduction and instructions to user for using AR/View mode.
 *
 * @param onClick callback function invoked when the user taps the button
 */
@Composable
fun ArWelcomeScreen(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 30.dp,
                end = 30.dp,
                top = 20.dp,
                bottom = 30.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.ar_mode), style = MaterialTheme.typography.headlineLarge)
        // The fixed 220 dp width makes the centered description wrap into a narrow block, and its
        // vertical padding separates it from the heading and the first gesture row.
        Text(
            text = stringResource(R.string.ar_welcome_description),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(
                    top = 6.dp,
                    bottom = 20.dp
                )
                .width(220.dp)
        )
        // The two gesture rows appear in order, tap then drag, each with its own icon, title and
        // description resource.
        TitleAndDescription(
            iconRes = R.drawable.ic_ar_welcome_tap,
            title = stringResource(R.string.tap_to_pause),
            description = stringResource(R.string.tap_to_pause_description)
        )
        TitleAndDescription(
            iconRes = R.drawable.ic_ar_welcome_drag,
            title = stringResource(R.string.drag_range),
            description = stringResource(R.string.drag_range_description)
        )
        // onClick is passed straight through as the button's action, and the 20 dp top padding
        // separates the button from the drag row.
        Button(onClick, modifier = Modifier.padding(top = 20.dp)) {
            Text(stringResource(R.string.done))
        }
        // This is the last item in the column, placed 16 dp below the button.
        showArInfo(
            modifier = Modifier
                .padding(top = 16.dp)
        )
    }
}
