package com.dorvenia.planefinder.utils

import android.view.View

class WindowInsetsListener : z4.d0_2, h2.m_2 {
    override fun a(distance: Double): Double {
        return h2.i_2.b(h2.i_2.c, distance)
    }

    override fun b(view: View, windowInsets: z4.g1_2): z4.g1_2 {
        val impl = windowInsets.a

        // Navigation bars and display cutout
        val insets = impl.g(130)
        val left = insets.a
        val right = insets.c
        // Top and bottom padding stay as they were; only the sides follow the insets.
        view.setPadding(left, view.paddingTop, right, view.paddingBottom)

        return impl.n(left, 0, right, 0)
    }
}
