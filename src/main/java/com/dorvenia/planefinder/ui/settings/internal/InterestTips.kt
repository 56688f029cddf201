package com.dorvenia.planefinder.ui.settings.internal

import android.content.Context
import aircraft.AircraftCategory
import app.devtools.interestTipCoroutine
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

/** The interest's name, as the screen previews label its tip row. */
val AircraftCategory.labelRes: Int get() = title

/** Marks the interest's tip as not dismissed and makes it the stored interest, so its tip shows again. */
suspend fun AircraftCategory.resetTipShown(context: Context) {
    interestTipCoroutine(SettingsDataStoreManager.getInstance(context), this) {}
}
