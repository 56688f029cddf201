package com.dorvenia.planefinder.ui.settings.internal

import android.content.Context
import aircraft.AircraftCategory
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

/** The interest's name, as the screen previews label its tip row. */
val AircraftCategory.labelRes: Int get() = title

/** Marks the interest's tip as not dismissed, so it shows again. */
suspend fun AircraftCategory.resetTipShown(context: Context) {
    SettingsDataStoreManager.getInstance(context).setDismissedWelteTec(tipId, false)
}
