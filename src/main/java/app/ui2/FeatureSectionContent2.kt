/*
 * Defines a column-scoped composable that lists two feature items, each with a title and
 * description from string resources, separated by a spacer.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Both items pass null as the third argument of FeatureItem.
 */
internal val FeatureSectionContent2: @Composable ColumnScope.() -> Unit = {
    FeatureItem(stringResource(com.dorvenia.planefinder.R.string.global_playback), stringResource(
        com.dorvenia.planefinder.R.string.global_playback_desc), null)
    SearchBarSpacer()
    FeatureItem(stringResource(com.dorvenia.planefinder.R.string.myflights), stringResource(
        com.dorvenia.planefinder.R.string.myflights_desc), null)
}
