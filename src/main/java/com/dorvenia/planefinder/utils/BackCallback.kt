/*
 * Back-press callback, enabled from construction, that runs the given block on every back press
 * and ignores predictive-back progress.
 */
package com.dorvenia.planefinder.utils

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback

class BackCallback(
    private val onBack: () -> Unit,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack()
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        // nothing
    }
}
