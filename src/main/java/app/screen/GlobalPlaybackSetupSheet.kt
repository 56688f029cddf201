/*
 * Builds the global playback setup bottom sheet, which sets a start date and time, a timezone and
 * a speed before playback starts. GlobalPlaybackSetupSheet reads the timezone option, the recent
 * timezone airports and the intro-seen flag from SettingsDataStoreManager flows. It derives the
 * initial minute and passes everything to PlaybackSetupContent. That content keeps the edited date
 * and time as local state and turns them into an epoch second, which it hands to the header, the
 * timezone row and the airport chooser. Setting changes flow back through suspend helpers that
 * write to the store, and the collected flows then recompose the sheet.
 */
package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsValue
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.flow.PlaybackTimezoneSettings
import app.airport.Airport
import app.aircraft.AircraftManager
import app.ui2.AppDropdownMenu
import app.theme.AppTheme
import purchase.TimelineAction

/**
 * Shows nothing until playback is enabled and the timezone option has loaded. The sheet closes
 * through hideSheet, so onDismiss runs only after the hide animation leaves the sheet hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GlobalPlaybackSetupSheet(
    playbackEnabled: Boolean,
    selectedEpoch: Long,
    speed: Float,
    onSpeedSelected: (Float) -> Unit,
    onTimezoneAirportSelected: (Airport) -> Unit,
    onJumpToAirportLocation: (Airport) -> Unit,
    selectedIndex: Int?,
    isPremium: Boolean,
    onNavigateToPurchase: (TimelineAction) -> Unit,
    onStartPlayback: (Long) -> Unit,
    onNavigateToFilters: () -> Unit,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A new manager is built from the current context on each recomposition, and all three
    // settings flows below are read from it.
    val settings = SettingsDataStoreManager(LocalContext.current)
    // The initial values are placeholders until the store emits. A null timezone keeps the whole
    // sheet out of composition, and the recent list starts empty.
    val timezoneOption by settings.playbackTimezone.collectAsState(null)
    val recentTimezoneAirports by settings.getRecentTimezoneAirportsFlow().collectAsState(emptyList())
    // Null means "not loaded yet", so the intro dialog cannot flash before the stored value is
    // known.
    val playbackIntroSeen by settings.preferenceFlow(SettingsDataStoreManager.playbackIntroSeen, false).collectAsState(null)
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // The flag is saveable, so it survives recreation. It starts true, is cleared once the sheet
    // has been composed, and is set again when leaving for the filters screen.
    var didStartInitAnimation by rememberSaveable { mutableStateOf(true) }
    // While the flag is true, the sheet shows only when the lifecycle is at least RESUMED. After a
    // jump to filters, the sheet drops out while another screen covers this one and returns on
    // resume.
    val showUiInLandscape = !didStartInitAnimation || lifecycleState.isAtLeast(Lifecycle.State.RESUMED)

    if (playbackEnabled && showUiInLandscape) {
        timezoneOption?.let {
            val selectedTimezone = it
            val zoneId = selectedTimezone.zoneId
            // With no pending poll, the start is the current wall-clock minute one day back in the
            // chosen zone: 14:37:52 becomes 14:37:00 the previous day. Otherwise the caller's
            // selectedEpoch is used unchanged.
            val selectedTime = if (!AircraftManager.hasPendingPoll()) {
                // Same minute yesterday in the selected timezone
                val time = ZonedDateTime.now(zoneId).truncatedTo(ChronoUnit.MINUTES)
                time.minusDays(1).toEpochSecond()
            } else {
                selectedEpoch
            }
            // Truncation drops any seconds in a caller-supplied epoch, so the time row always
            // starts on a whole minute.
            val selectedTimeDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(selectedTime), zoneId).truncatedTo(ChronoUnit.MINUTES)
            val selectedDate = selectedTimeDate.toLocalDate()
            val selectedTimeTime = selectedTimeDate.toLocalTime()
            PlaybackSetupContent(
                sheetState = sheetState,
                selectedDate = selectedDate,
                selectedTime = selectedTimeTime,
                selectedTimezone = selectedTimezone,
                onSelect = {
                    scope.launch {
                        // Persists the chosen option as its enum name, and the playbackTimezone
                        // flow then re-emits with the new zone.
                        saveSetting(settings, it)
                    }
                },
                recentTimezoneAirports = recentTimezoneAirports,
                onRemoveRecent = {
                    scope.launch {
                        // The Int passed up from the airport chooser is handed straight to the
                        // store's recent-airport removal.
                        setIntSetting(settings, it)
                    }
                },
                onRecentAirportClick = onTimezoneAirportSelected,
                onAirportClick = onJumpToAirportLocation,
                isPremium = isPremium,
                speed = speed,
                onSpeedSelected = onSpeedSelected,
                selectedIndex = selectedIndex,
                onStart = { epoch ->
                    onStartPlayback(epoch)
                    hideSheet(sheetState, onDismiss, scope)
                },
                onNavigateToPurchase = { onNavigateToPurchase(TimelineAction.GLOBAL_PLAYBACK) },
                onNavigateToFilters = {
                    didStartInitAnimation = true
                    onNavigateToFilters()
                },
                onHide = { hideSheet(sheetState, onDismiss, scope) },
                onDismiss = onDismiss
            )
            // Keyed on Unit, this runs each time the sheet branch enters composition, including a
            // return from filters. That clears the landscape gate so the sheet no longer depends
            // on the lifecycle state.
            LaunchedEffect(Unit) {
                didStartInitAnimation = false
            }
            // The dialog shows only for an explicit stored false, and its callback records it as
            // seen, after which the flow's true hides it.
            if (playbackIntroSeen == false) {
                PlaybackIntroDialog {
                    scope.launch {
                        enableSetting(settings)
                    }
                }
            }
        }
    }
}

/**
 * Lays out the sheet body: header, date and time rows, timezone row and speed row. An airport
 * chooser sheet is layered on top while one is being picked. The close button goes through onHide
 * and its animation, while a swipe or outside tap calls onDismiss directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlaybackSetupContent(
    sheetState: SheetState,
    selectedDate: LocalDate,
    selectedTime: LocalTime,
    selectedTimezone: PlaybackTimezoneSettings,
    onSelect: (SettingsValue) -> Unit,
    recentTimezoneAirports: List<Airport>,
    onRemoveRecent: (Int) -> Unit,
    onRecentAirportClick: (Airport) -> Unit,
    onAirportClick: (Airport) -> Unit,
    isPremium: Boolean,
    speed: Float,
    onSpeedSelected: (Float) -> Unit,
    onChange: (Any?) -> Unit = {},
    selectedIndex: Int?,
    onStart: (Long) -> Unit,
    onNavigateToPurchase: () -> Unit,
    onNavigateToFilters: () -> Unit,
    onHide: () -> Unit,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        // Turns the date and time back into an instant in the selected zone. For a time that falls
        // in a DST gap, java.time moves it forward by the gap length. In an overlap, it picks the
        // earlier offset.
        // The day and time start as given and are changed in the date and time rows.
        val date = remember { mutableStateOf<LocalDate?>(selectedDate) }
        // remember has no key, so the initial date and time from the caller are read only once.
        // Later changes to those parameters do not reset what the user has edited.
        val time = remember { mutableStateOf<LocalTime?>(selectedTime) }
        // This is recomputed on every recomposition, so an edit in the date or time rows, or a
        // timezone change, immediately changes the epoch given to the header, the timezone row and
        // the chooser.
        val selectedEpoch = LocalDateTime.of(date.value!!, time.value!!)
            .atZone(selectedTimezone.zoneId)
            .toEpochSecond()
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Start stays disabled unless canStartPlayback accepts the current epoch for this
            // premium state. Pressing it passes the epoch as computed at that recomposition.
            GlobalPlaybackHeader(
                isPremium = isPremium,
                canStart = canStartPlayback(selectedEpoch, isPremium),
                onStart = { onStart(selectedEpoch) },
                onUpgrade = onNavigateToPurchase,
                onClose = onHide
            )
            // The mutable state holders themselves are passed, so the rows write the user's choice
            // directly into date and time here.
            DateTimeRows(date, time, selectedTimezone.zoneId, earliestPlaybackStart(isPremium))
            // An airport is picked in the timezone airport sheet, from the recent ones or a search.
            var choosingAirport by remember { mutableStateOf(false) }
            TimezoneSelector(
                selectedTimezone = selectedTimezone,
                selectedEpoch = selectedEpoch,
                onSelect = onSelect,
                onAirportClick = onAirportClick,
                onChooseAirport = { choosingAirport = true }
            )
            SpeedSelector(speed = speed, onSpeedSelected = onSpeedSelected)
            // The chooser is composed only while the flag is set, and its close lambda clears it
            // again.
            if (choosingAirport) {
                // The airport picked is the timezone shown from then on.
                val onPick: (Airport) -> Unit = { onSelect(SettingsValue.AIRPORT); onRecentAirportClick(it) }
                TimezoneSelectionSheet(recentTimezoneAirports, selectedEpoch, onPick, onRemoveRecent) { choosingAirport = false }
            }
        }
    }
}

/**
 * A clickable settings row with a minimum height of 56dp. It shows an icon and a title that takes
 * the remaining width, then either a subtitle or custom value content, with optional content on a
 * second line.
 */
@Composable
fun SettingRow(
    iconRes: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    valueContent: @Composable () -> Unit = {},
    trailingContent: @Composable () -> Unit = {}
) {
    Column(
        modifier = modifier
            .clickable { onClick() }
            .padding(start = 16.dp)
            .defaultMinSize(minHeight = 56.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null
            )

            Text(
                text = title,
                modifier = Modifier.weight(1f).padding(start = 16.dp).padding(vertical = 8.dp),
                style = MaterialTheme.typography.bodyLarge
            )

            // Text returns Unit, not null, so valueContent runs only when subtitle is null and
            // never alongside it.
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = AppTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodyLarge
                )
            } ?: valueContent()
        }
        // The 40dp indent plus the column's 16dp start padding lines trailing content up with the
        // title when the icon is 24dp wide.
        Box(
            modifier = Modifier.padding(start = 40.dp)
        ) {
            trailingContent()
        }
    }
}

/**
 * Header row with close, title and a play button. For non-premium users, a tappable notice below
 * it leads to the upgrade flow.
 */
@Composable
fun GlobalPlaybackHeader(
    isPremium: Boolean,
    canStart: Boolean,
    onStart: () -> Unit,
    onUpgrade: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(50.dp)
            ) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
            }
            Text(
                text = stringResource(R.string.global_playback),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge
            )
            // Only the play button's enabled state depends on canStart, and the upgrade notice is
            // shown regardless of it.
            TextButton(
                onClick = onStart,
                enabled = canStart
            ) {
                Icon(Icons.Filled.PlayArrow, contentDescription = null)
            }
        }

        if (!isPremium) {
            // Modifier order matters: the outer padding is margin, the clip comes before the
            // background and the click so both the fill and the ripple take the rounded shape, and
            // the last padding spaces the text inside.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.colors.noticeBackground)
                    .clickable { onUpgrade() }
                    .padding(horizontal = 16.dp, vertical = 14.dp)
            ) {
                Text(
                    text = AnnotatedString.fromHtml(
                        stringResource(R.string.your_playback_is_limited_to_n_days_fmt, 3)
                    ),
                    color = AppTheme.colors.noticeText,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * The timezone row shows the current option's label, plus the chosen airport when the option is
 * AIRPORT. A dropdown switches between LOCAL, AIRPORT and UTC. Choosing AIRPORT while no airport
 * is set opens the airport chooser instead of saving the option.
 */
@Composable
internal fun TimezoneSelector(
    selectedTimezone: PlaybackTimezoneSettings,
    selectedEpoch: Long,
    onSelect: (SettingsValue) -> Unit,
    onAirportClick: (Airport) -> Unit,
    onChooseAirport: () -> Unit
) {
    Box {
        var showMenu by remember { mutableStateOf(false) }
        val airport = selectedTimezone.airport
        val isAirport = selectedTimezone.option == SettingsValue.AIRPORT
        // mapOf keeps insertion order, which fixes the menu order as Local, Airport and UTC. An
        // option missing from the map shows as an empty label.
        val options = mapOf(
            SettingsValue.LOCAL to stringResource(R.string.local),
            SettingsValue.AIRPORT to stringResource(R.string.airport),
            SettingsValue.UTC to "UTC"
        )
        SettingRow(
            iconRes = R.drawable.ic_timezone,
            title = stringResource(R.string.timezone),
            onClick = {
                if (selectedTimezone.option == SettingsValue.AIRPORT && selectedTimezone.airport == null) {
                    onChooseAirport()
                } else {
                    showMenu = true
                }
            },
            valueContent = {
                Text(
                    text = options[selectedTimezone.option].orEmpty(),
                    style = MaterialTheme.typography.bodyLarge
                )
            },
            trailingContent = {
                if (isAirport && airport != null) {
                    // Tapping the airport name hands the airport to onAirportClick; it does not
                    // change the timezone.
                    TextButton(onClick = { onAirportClick(airport) }) {
                        Text(text = airport.toString(), style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        )
        // Wrapping the menu in a TopEnd-aligned box anchors it at the row's trailing edge.
        Box(modifier = Modifier.align(Alignment.TopEnd)) {
            AppDropdownMenu(showMenu, { showMenu = false }) {
                options.forEach { (option, label) ->
                    DropdownMenuItem(
                        text = { Text(label) },
                        onClick = {
                            showMenu = false
                            if (option == SettingsValue.AIRPORT && airport == null) {
                                onChooseAirport()
                            } else {
                                onSelect(option)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Starts the hide animation and calls onHidden once it finishes. invokeOnCompletion also fires on
 * cancellation, so the visibility check stops onHidden from running when an interrupted hide
 * leaves the sheet showing.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun hideSheet(sheetState: SheetState, onHidden: () -> Unit, scope: CoroutineScope) {
    scope.launch {
        sheetState.hide()
    }.invokeOnCompletion {
        if (!sheetState.isVisible) {
            onHidden()
        }
    }
}

private suspend fun saveSetting(settings: SettingsDataStoreManager, timezone: SettingsValue) {
    // The option is stored as its enum name string under the playback timezone option key.
    val playbackTimezoneOptionKey = SettingsDataStoreManager.playbackTimezoneOption
    val value = timezone.name
    settings.putSetting(playbackTimezoneOptionKey, value)
}

private suspend fun setIntSetting(settings: SettingsDataStoreManager, value: Int) {
    settings.removeRecentTimezoneAirport(value)
}

private suspend fun enableSetting(settings: SettingsDataStoreManager) {
    // Marks the playback intro as seen, which makes the caller's collected flag true and removes
    // the dialog.
    settings.putSetting(SettingsDataStoreManager.playbackIntroSeen, true)
}

/** The speeds global playback offers, as multiples of real time. */
val GLOBAL_PLAYBACK_SPEEDS = listOf(1f, 6f, 12f, 30f, 60f)

/** The playback speed row: the chosen multiple, and a menu of [GLOBAL_PLAYBACK_SPEEDS]. */
@Composable
internal fun SpeedSelector(speed: Float, onSpeedSelected: (Float) -> Unit) {
    Box {
        // The expanded flag is local to this row, so each composition of the selector keeps its
        // own menu state.
        val expanded = remember { mutableStateOf(false) }
        SettingRow(
            iconRes = R.drawable.ic_preview_speed,
            title = stringResource(R.string.playback_speed),
            onClick = { expanded.value = true },
            valueContent = {
                Text(text = speedLabel(speed), style = MaterialTheme.typography.bodyLarge)
            }
        )
        Box(modifier = Modifier.align(Alignment.TopEnd)) {
            AppDropdownMenu(expanded.value, { expanded.value = false }) {
                // The speeds are mapped to their labels in list order, and the identity lambda
                // lets the speed value itself serve as the key compared with the current speed.
                DropdownMenuContent(GLOBAL_PLAYBACK_SPEEDS.associateWith { speedLabel(it) }, { it }, speed, onSpeedSelected, expanded)
            }
        }
    }
}

/**
 * Truncates to a whole number and appends the multiplication sign, so 1f shows "1×" and 60f "60×".
 * A fractional speed such as 1.5f would also read "1×".
 */
private fun speedLabel(speed: Float) = "${speed.toInt()}\u00d7"
