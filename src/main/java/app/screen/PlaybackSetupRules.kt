package app.screen

import app.aircraft.GlobalPlaybackManager
import app.airport.Airport
import app.settings.flow.PlaybackTimezoneSettings
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsValue
import com.dorvenia.planefinder.data.settings.playbackTimezoneZoneIdLambda
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** How many days back global playback reaches without the PLAYBACK feature. */
const val FREE_PLAYBACK_DAYS = 3L

/**
 * The earliest epoch second global playback may start at: [FREE_PLAYBACK_DAYS] before [now] without
 * the PLAYBACK feature, the start of the stored history with it.
 */
fun earliestPlaybackStart(hasPlaybackFeature: Boolean, now: Instant = Instant.now()): Long =
    if (hasPlaybackFeature) GlobalPlaybackManager.EPOCH_START_SECONDS
    else now.minus(FREE_PLAYBACK_DAYS, ChronoUnit.DAYS).epochSecond

/** Whether playback may start at [epochSecond]: not in the future and not before [earliestPlaybackStart]. */
fun canStartPlayback(epochSecond: Long, hasPlaybackFeature: Boolean, now: Instant = Instant.now()): Boolean =
    epochSecond in earliestPlaybackStart(hasPlaybackFeature, now)..now.epochSecond

/**
 * The stored playback timezone choice with the zone it stands for: the device zone for LOCAL,
 * UTC, or the chosen airport's zone (the device zone while no airport is chosen).
 */
val SettingsDataStoreManager.playbackTimezone: Flow<PlaybackTimezoneSettings>
    get() = playbackTimezoneFlow.map { stored ->
        val option = stored["option"] as SettingsValue
        val airport = stored["airport"] as Airport?
        PlaybackTimezoneSettings(option, playbackTimezoneZoneIdLambda(option, airport), airport)
    }
