package com.dorvenia.planefinder.utils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** A screen's back press: leaves it for the one it was opened from. */
class BackPressHandler(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
