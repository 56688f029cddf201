package com.dorvenia.planefinder.data.settings

import app.airport.Airport
import java.time.ZoneId

internal suspend fun playbackTimezoneZoneIdLambda(p0: SettingsValue,
                                           p1: Airport?): ZoneId {
    // Used as an expression, so every SettingsValue case must be handled.
    return when (p0) {
        // The system zone is read on every call, so device zone changes take effect.
        SettingsValue.LOCAL -> ZoneId.systemDefault()
        SettingsValue.AIRPORT -> {
            // Falls back to the device zone when no airport zone is known
            val z = p1?.zoneId
            if (z == null) {
                return ZoneId.systemDefault()
            } else {
                return z
            }
        }
        SettingsValue.UTC -> ZoneId.of("UTC")
    }
}
