/*
 * Records a screen view by name in EventLogger and as a Firebase Analytics SCREEN_VIEW event,
 * doing nothing until PlaneFinderApplication reports that it is initialized.
 */
package com.dorvenia.planefinder.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvenia.planefinder.PlaneFinderApplication
import logging.EventLogger

object ScreenViewTracker {
    fun trackScreen(name: String) {
        if (PlaneFinderApplication.isInitialized()) {
            EventLogger.log(name, "SCREEN_VIEW")
            val bundle =
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
                    // The screen class is always reported as MainActivity, whatever name is
                    // passed.
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity")
                }
            PlaneFinderApplication.firebaseAnalytics
                .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }
}
