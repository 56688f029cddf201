/*
 * Turns the left and right navigation-bar and display-cutout insets into horizontal padding on the
 * view, keeps its top and bottom padding, and passes on insets with those sides consumed.
 */
package com.dorvenia.planefinder.utils

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val impl = windowInsets

        // Navigation bars and display cutout
        val insets = impl.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout())
        val left = insets.left
        val right = insets.right
        view.setPadding(left, view.paddingTop, right, view.paddingBottom)

        // Subtracting the applied sides stops children from padding again, e.g. a 48 px right
        // navigation bar leaves them a right inset of 0.
        return impl.inset(left, 0, right, 0)
    }
}
