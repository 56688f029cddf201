package com.dorvenia.planefinder.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Helpers the single-flight playback screen calls (first caller: ui/sfp/SingleFlightPlaybackFragment).

/** Runs [action] each time the observed lifecycle resumes. */
class LifecycleActionObserver(private val action: () -> Unit) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        action()
    }
}

/** Sends the system back press to [onBack] while this fragment's view exists. */
fun Fragment.addBackPressedHandler(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackCallback(onBack))
}

/** Reports a screen view under [name]. */
fun logScreenView(name: String) = ScreenViewTracker.trackScreen(name)
