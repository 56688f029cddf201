/*
 * Builds the Santa tracker bottom sheet in Compose: a title, a subtitle, a preview image and a row
 * of action buttons chosen from the live and tracking flags. TrackingButton wraps a button in
 * RequestNotificationPermission, so a click either runs the enable callback at once or first asks
 * for notification permission, with onGranted running the same callback. SantaSheet keeps no state
 * of its own and reports every action through its callbacks.
 */
package santa

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.ui2.RequestNotificationPermission
import app.theme.currentExtendedColorScheme

/**
 * The button is disabled while isLive is true; SantaSheet passes its isEnabled flag into that
 * parameter, so an already enabled tracker greys the button out.
 */
@Composable
fun TrackingButton(
    modifier: Modifier = Modifier,
    label: String,
    isLive: Boolean,
    colors: ButtonColors,
    onEnableClick: () -> Unit,
) {
    RequestNotificationPermission(
        onGranted = onEnableClick,
        content = { isPermissionGranted, requestPermission ->
            val onClick = remember(
                onEnableClick,
                requestPermission,
                isPermissionGranted,
            ) {
                {
                    // With permission granted, the click enables tracking directly; otherwise it
                    // only requests permission and leaves the enable call to onGranted.
                    if (isPermissionGranted) {
                        onEnableClick()
                    } else {
                        requestPermission()
                    }
                }
            }
            Button(
                modifier = modifier,
                onClick = onClick,
                enabled = !isLive,
                colors = colors,
                contentPadding = ButtonDefaults.ButtonWithIconContentPadding,
            ) {
                Text(text = label)
            }
        }
    )
}

@ExperimentalMaterial3Api
@Composable
fun SantaSheet(
    isShown: Boolean,
    state: SheetState,
    isLive: Boolean,
    isTrackingEnabled: Boolean,
    isEnabled: Boolean,
    onEnableTrackingClick: (Boolean) -> Unit,
    onLivePositionClick: () -> Unit,
    onShareClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Nothing is composed while isShown is false. Dismissal only goes out through onDismiss, so
    // the caller has to change isShown.
    if (isShown) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = state,
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // Live takes priority: live gives the live title whatever the tracking flag is,
                // tracking alone gives the all-set title, and neither gives the plain tracker
                // title.
                val titleId = when {
                    isLive -> R.string.santa_is_live
                    isTrackingEnabled -> R.string.you_re_all_set
                    else -> R.string.santa_tracker
                }
                // Tracking decides first: without tracking, the default subtitle shows whether
                // live or not; with tracking, the live flag picks the live variant.
                val subtitleId = when {
                    !isLive && isTrackingEnabled -> R.string.santa_sheet_subtitle_tracking_enabled
                    isLive && isTrackingEnabled -> R.string.santa_sheet_subtitle_live_tracking_enabled
                    else -> R.string.santa_sheet_subtitle
                }
                // The primary style is a filled accent button with white text; the secondary style
                // uses the accent container with accent text, and is used for live position and,
                // before going live, for share.
                val primaryColors = ButtonDefaults.buttonColors(
                    containerColor = currentExtendedColorScheme().accent,
                    contentColor = Color.White
                )
                val secondaryColors = ButtonDefaults.buttonColors(
                    containerColor = currentExtendedColorScheme().accentContainer,
                    contentColor = currentExtendedColorScheme().accent
                )
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp),
                    text = stringResource(titleId),
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(subtitleId),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp + 12.dp),
                    color = currentExtendedColorScheme().secondaryText,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
                Image(
                    painter = painterResource(id = R.drawable.santa_sheet_notification_preview),
                    contentDescription = null
                )
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // There are four cases: live with tracking shows share plus live position;
                    // live without tracking shows the enable button plus live position; tracking
                    // without live shows share alone; neither shows the enable button alone.
                    if (isLive) {
                        if (isTrackingEnabled) {
                            Button(
                                onClick = onShareClick,
                                colors = primaryColors,
                                contentPadding = ButtonDefaults.ButtonWithIconContentPadding,
                                content = { ShareSantaButton() },
                            )
                        } else {
                            TrackingButton(
                                onEnableClick = remember(onEnableTrackingClick) { { onEnableTrackingClick(true) } },
                                label = stringResource(R.string.santa_tracker),
                                isLive = isEnabled,
                                colors = primaryColors
                            )
                        }
                        Button(onClick = onLivePositionClick,
                            colors = secondaryColors,
                            content = { LivePositionButton() },
                        )
                    } else {
                        if (isTrackingEnabled) {
                            // Before going live, the share button takes the secondary colors and
                            // the default content padding, unlike its primary form while live.
                            Button(
                                onClick = onShareClick,
                                colors = secondaryColors,
                                content = { ShareSantaButton() },
                            )
                        } else {
                            TrackingButton(
                                onEnableClick = remember(onEnableTrackingClick) { { onEnableTrackingClick(true) } },
                                label = stringResource(R.string.enable_santa_tracker),
                                isLive = isEnabled,
                                colors = primaryColors
                            )
                        }
                    }
                }
            }
        }
    }
}
