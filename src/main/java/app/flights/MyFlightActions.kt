/*
 * Builds the flight action cards. ActionCard lays out a centred title and a secondary-coloured
 * subtitle, then a weighted icon slot, then a bottom row holding an optional MyFlightCard beside a
 * Button. Each other composable except StatusText is a thin wrapper around ActionCard. Each
 * wrapper fills it with string resources and, where it differs from the defaults, button colours,
 * a border, an enabled flag or the flight to show. StatusText stands apart and only draws a tinted
 * drawable.
 */
package app.flights

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import components.ActionContainer
import components.activeButtonColors
import components.limitButtonColors
import modifiers.highlightModifier
import app.theme.appColors

/**
 * Parameters with defaults fall back to Material default button colours, no border, an unmodified
 * enabled button and no flight. The modifier has no default, so every caller must pass one. It is
 * applied first, and the fixed full width and 16 dp horizontal, 30 dp vertical padding are chained
 * after it.
 */
@Composable
fun ActionCard(
    title: String,
    subtitle: String,
    icon: @Composable () -> Unit,
    content: @Composable () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier,
    buttonColors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
    buttonModifier: Modifier = Modifier,
    enabled: Boolean = true,
    flight: MFFlight? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            title,
            modifier = Modifier.padding(bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        // The 14 dp horizontal padding makes the subtitle narrower than the title, so longer
        // descriptions wrap earlier.
        Text(
            subtitle,
            modifier = Modifier.padding(horizontal = 14.dp),
            color = appColors().secondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        // Icon takes the remaining height, centred
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            icon()
        }

        // Action button at the bottom, with the flight beside it when given
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // With a flight, MyFlightCard gets weight(1f), so it takes the row width left after
            // the button is measured at its own width. Without one, the row holds only the button
            // and the 10 dp spacing adds no gap.
            flight?.let {
                MyFlightCard(it, Modifier.weight(1f))
            }

            // When enabled is false the button is disabled, so taps on it do not reach
            // onButtonClick.
            Button(
                onClick = onButtonClick,
                modifier = buttonModifier,
                enabled = enabled,
                colors = buttonColors,
                border = border
            ) {
                content()
            }
        }
    }
}

@Composable
fun ErrorCard(
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Copying the default colours and overriding only the container and content colours gives a
    // transparent button with error-coloured content. The 1 dp outline border keeps the button's
    // edge visible.
    ActionCard(
        title = stringResource(id = R.string.error_occurred),
        subtitle = stringResource(id = R.string.error_occurred_myflights_description),
        icon = {},
        content = {},
        onButtonClick = onButtonClick,
        modifier = modifier,
        buttonColors = ButtonDefaults.buttonColors().copy(
            containerColor = Color.Transparent,
            contentColor = appColors().errorText
        ),
        border = BorderStroke(1.dp, appColors().outline)
    )
}

@Composable
fun ActiveFlightCard(
    flight: MFFlight,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only this wrapper and AddFlightCard pass a flight, so only they show MyFlightCard next to
    // the button. activeButtonColors supplies the button colours.
    ActionCard(
        title = stringResource(id = R.string.myflight_active),
        subtitle = stringResource(id = R.string.myflight_active_description),
        icon = {},
        content = {},
        onButtonClick = onButtonClick,
        modifier = modifier,
        buttonColors = activeButtonColors(),
        flight = flight
    )
}

@Composable
fun CompleteFlightCard(
    flight: MFFlight,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ActionCard(
        title = stringResource(id = R.string.myflight_complete),
        subtitle = stringResource(id = R.string.myflight_complete_description),
        icon = {},
        content = {},
        onButtonClick = onButtonClick,
        modifier = modifier
    )
}

/**
 * The default subtitle is read from resources only when the caller omits it, so callers can
 * replace the description while keeping the fixed title.
 */
@Composable
fun FreeLimitCard(
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String = stringResource(id = R.string.free_limit_reached_description),
) {
    ActionCard(
        title = stringResource(id = R.string.free_limit_reached),
        subtitle = subtitle,
        icon = {},
        content = {},
        onButtonClick = onButtonClick,
        modifier = modifier,
        buttonColors = limitButtonColors()
    )
}

@Composable
fun AddMyFlightCard(
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.add_myflight),
    subtitle: String = stringResource(id = R.string.add_myflight_description),
) {
    // The button is disabled and its click handler does nothing, so this card is display-only.
    // highlightModifier reaches the button alone through buttonModifier, not the whole card.
    ActionCard(
        title = title,
        subtitle = subtitle,
        icon = {},
        content = {},
        onButtonClick = {},
        modifier = modifier,
        buttonModifier = highlightModifier(appColors().highlight, null),
        enabled = false
    )
}

@Composable
fun AddFlightCard(
    flight: MFFlight,
    enabled: Boolean,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.add_myflight),
    subtitle: String = stringResource(id = R.string.add_myflight_description),
    buttonText: String = stringResource(id = R.string.add_flight),
) {
    // The same onButtonClick is handed to both ActionContainer and the button. This is the only
    // content slot in the file that is not empty, and it shows buttonText inside the button.
    ActionContainer(onButtonClick) {
        ActionCard(
            title = title,
            subtitle = subtitle,
            icon = {},
            content = {
                Text(text = buttonText)
            },
            onButtonClick = onButtonClick,
            enabled = enabled,
            modifier = modifier,
            flight = flight
        )
    }
}

@Composable
fun LimitReachedCard(
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ActionCard(
        title = stringResource(id = R.string.myflight_limit_reached),
        subtitle = stringResource(id = R.string.myflight_limit_reached_description),
        icon = {},
        content = {},
        onButtonClick = onButtonClick,
        modifier = modifier
    )
}


/**
 * The text parameter is used as a drawable resource id for painterResource, and the icon is tinted
 * with color. A null contentDescription marks it as decorative for accessibility services.
 */
@Composable
fun StatusText(text: Int, color: Color) {
    Icon(
        painter = painterResource(id = text),
        contentDescription = null,
        tint = color
    )
}
