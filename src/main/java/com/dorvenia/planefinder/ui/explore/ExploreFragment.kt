/*
 * Shows ExploreScreen inside a bottom sheet fragment and passes it this fragment's navigation
 * arguments.
 */
package com.dorvenia.planefinder.ui.explore

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import app.sheet.BottomSheetComposeFragment
import explore.ExploreFragmentArgs

class ExploreFragment : BottomSheetComposeFragment() {

    private val args by navArgs<ExploreFragmentArgs>()

    override fun content() = content

    /**
     * args is lazy, so it is resolved on the first composition that reads it.
     */
    private val content: @Composable () -> Unit = {
        ExploreScreen(args)
    }
}
