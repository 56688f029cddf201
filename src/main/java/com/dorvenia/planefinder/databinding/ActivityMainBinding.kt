/*
 * Hand-written view binding for the main activity's layout. inflate builds the CoordinatorLayout
 * root and looks up the navigation host and the bottom bar's ComposeView once, and callers then
 * use them as fields.
 */
package com.dorvenia.planefinder.databinding

import android.view.LayoutInflater
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.dorvenia.planefinder.R

/**
 * View binding of R.layout.activity_main (written by hand: this build has no binding generator).
 */
class ActivityMainBinding private constructor(
    private val rootView: CoordinatorLayout,
    val coordinator: CoordinatorLayout,
    val navHostFragment: FragmentContainerView,
    val bottomBar: ComposeView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Inflated with no parent and not attached, so the caller must add the root itself,
            // e.g. through setContentView.
            val root = inflater.inflate(R.layout.activity_main, null, false) as CoordinatorLayout
            // The root is passed twice, as rootView and as coordinator. A missing view id throws a
            // NullPointerException here at inflate time instead of later at first use.
            return ActivityMainBinding(
                root,
                root,
                root.findViewById<FragmentContainerView>(R.id.nav_host_fragment)!!,
                root.findViewById<ComposeView>(R.id.bottom_bar)!!,
            )
        }
    }
}
