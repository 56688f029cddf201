/*
 * Combines the timezone mode, the zone and the optional airport into PlaybackTimezoneSettings,
 * passed by position.
 */
package com.dorvenia.planefinder.data.settings

import app.airport.Airport
import app.settings.flow.PlaybackTimezoneSettings
import java.time.ZoneId

internal suspend fun playbackTimezoneSettingsLambda(
    p0: SettingsValue,
    p1: ZoneId, p2: Airport?
): PlaybackTimezoneSettings {
    return PlaybackTimezoneSettings(p0, p1, p2)
}
