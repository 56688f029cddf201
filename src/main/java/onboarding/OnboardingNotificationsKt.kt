/*
 * Builds the notifications step of onboarding in Compose: a header, one sample notification shown
 * twice with staggered fade-ins, two haptic ticks, an optional skip button and a continue button.
 * FlightInfoRow is a shared rounded card with a title line and a body line; EmergencyAlertPreview
 * and NowAlertPreview fill its three slots from NotificationText fields.
 * OnboardingStepNotifications chooses one of three fixed NotificationText values by exact match on
 * regionCode and hands it to both ShowNotificationContent and ShowNotificationBanner. A single
 * remembered flag, set by a one-time LaunchedEffect, drives both fades.
 */
@file:JvmName("OnboardingNotificationsKt")

package onboarding

import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import androidx.compose.material3.Button
import app.ui.appTextStyle
import com.dorvenia.planefinder.R
import kotlinx.coroutines.delay

@Composable
fun FlightInfoRow(flightNo: String, registration: String, type: String) {

    val backgroundColor = MaterialTheme.colorScheme.surface

    // Modifier order matters: the 30dp horizontal padding sits outside the card as a margin, clip
    // comes before background so the fill gets rounded corners, and the 16dp padding insets the
    // text inside the filled area.
    Column(
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(backgroundColor)
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        // Flight number
        Row {
            // weight(1f, fill = false) lets a long flight number shrink and ellipsize so the
            // unweighted registration text after it keeps its full width, while a short one takes
            // only the width it needs.
            Text(
                modifier = Modifier.weight(1f, fill = false),
                text = flightNo,
                color = ExtendedColorSchemeAccess.currentExtendedColorScheme.textTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = appTextStyle(MaterialTheme.typography.labelLarge)
            )
            Text(
                text = " • $registration",
                color = ExtendedColorSchemeAccess.currentExtendedColorScheme.textTitle,
                style = appTextStyle(MaterialTheme.typography.labelLarge)
            )
        }

        // Type
        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = type,
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme.textBody,
            style = appTextStyle(MaterialTheme.typography.bodyMedium),
        )
    }

}

/**
 * Uses the card slots for other content: a title resource in the flightNo slot, the fixed literal
 * "10m" in the registration slot, and a body formatted from the four flight fields.
 */
@Composable
fun EmergencyAlertPreview(notificationText: NotificationText) {

    val flightNo = notificationText.flightNo
    val registration = notificationText.registration
    val type = notificationText.type
    val route = notificationText.route

    // The format arguments are passed in the order flightNo, registration, type, route, and the
    // resource's placeholders must expect that order.
    FlightInfoRow(
        flightNo = stringResource(R.string.fcm_alert_emergency_title),
        registration = "10m",
        type = stringResource(R.string.onboarding_alert_emergency_body,
            flightNo, registration, type, route)
    )
}

/**
 * Puts the event title on the title line, a resource string after the separator, and the event
 * message on the body line.
 */
@Composable
fun NowAlertPreview(notificationText: NotificationText) {

    FlightInfoRow(
        flightNo = notificationText.eventTitle,
        registration = stringResource(R.string.now),
        type = notificationText.eventMessage
    )
}

@Composable
fun OnboardingStepNotifications(
    modifier: Modifier = Modifier,
    regionCode: String,
    showNotification: Boolean = false,
    skipAction: (() -> Unit)?,
    onContinueClick: () -> Unit
) {
    val view = LocalView.current

    val stepTitle = stringResource(R.string.onboarding_step_1_title)
    val stepDescription = stringResource(R.string.onboarding_step_1_description)

    // showNotification only seeds this remembered state, because the effect below sets it to true
    // as soon as it starts.
    var notificationVisible by remember { mutableStateOf(showNotification) }

    // Keyed on Unit, so it runs once while this step stays in composition and is cancelled if the
    // step leaves. Haptics fire at about 1300 ms and 2300 ms, which is 300 ms after each fade-in
    // starts (1000 ms and 2000 ms delays), matching the default tween duration of 300 ms, so each
    // tick lands as a notification finishes appearing.
    LaunchedEffect(Unit) {
        notificationVisible = true
        delay(1300)
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        delay(1000)
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        showStepHeader(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 64.dp),
            title = stepTitle,
            description = stepDescription,
        )

        // weight(1f) gives this Box all the height left between the header and the buttons, which
        // keeps the buttons at the bottom of the screen.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            /**
             * Shown for regions other than GB and US
             */
            val firstNotificationText = NotificationText(
                flightNo = "EK161",
                registration = "A6-EPY",
                type = "Boeing 777-300",
                route = "DXB-DUB",
                eventTitle = "\uD83E\uDD98 " + stringResource(R.string.onboarding_featured_alert_title),
                eventMessage = stringResource(R.string.onboarding_featured_alert_message)
            )

            /**
             * Shown for GB
             */
            var secondNotificationText = NotificationText(
                flightNo = "VS110",
                registration = "VIR110",
                type = "Airbus A330-343X",
                route = "ATL-MAN",
                eventTitle = "\uD83D\uDEA8 RAF Red Arrows Live",
                eventMessage = "Track the RAF Red Arrows on a flight around the South East of the UK"
            )

            /**
             * Shown for US
             */
            val thirdNotificationText = NotificationText(
                flightNo = "UA134",
                registration = "N675UA",
                type = "Boeing 767-322",
                route = "EWR-ZRH",
                eventTitle = "\uD83E\uDE90 NASA Astronaut Returns Home",
                eventMessage = "Track Mark Vande Hei's flight after a record breaking 355 days in space"
            )

            // Exact, case-sensitive match: "GB" keeps the second text, "US" takes the third, and
            // any other code, such as "FR", "gb" or an empty string, takes the first.
            if (regionCode != "GB") {
                secondNotificationText = if (regionCode == "US") thirdNotificationText else firstNotificationText
            }

            // Placed above the Box centre by its 200dp bottom padding, fading in after 1000 ms;
            // with ExitTransition.None, hiding would remove it at once with no animation.
            androidx.compose.animation.AnimatedVisibility(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = 200.dp)
                    .graphicsLayer(alpha = if (notificationVisible) 1f else 0f),
                visible = notificationVisible,
                enter = fadeIn(animationSpec = tween(delayMillis = 1000)),
                exit = ExitTransition.None
            ) {
                // The value returned by ShowNotificationContent is invoked with this
                // AnimatedVisibilityScope as its argument.
                ShowNotificationContent(
                    notificationText = secondNotificationText,
                )(this)
            }

            // Same text as the first preview, placed below the centre by its 90dp top padding and
            // fading in one second later, after 2000 ms.
            androidx.compose.animation.AnimatedVisibility(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 90.dp)
                    .graphicsLayer(alpha = if (notificationVisible) 1f else 0f),
                visible = notificationVisible,
                enter = fadeIn(animationSpec = tween(delayMillis = 2000)),
                exit = ExitTransition.None
            ) {
                ShowNotificationBanner(
                    notificationText = secondNotificationText,
                )(this)
            }
        }

        // The skip button is only added when a skip callback is supplied, so callers hide it by
        // passing null.
        if (skipAction != null) {
            TextButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 8.dp),
                onClick = skipAction
            ) {
                Text(text = stringResource(R.string.skip_button), style = MaterialTheme.typography.labelMedium)
            }
        }

        // Continue is always shown, centred at a fixed 240dp width with 20dp below it.
        Button(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 20.dp)
                .width(240.dp),
            onClick = onContinueClick
        ) {
            Text(text = stringResource(R.string.continue_button))
        }
    }

}
