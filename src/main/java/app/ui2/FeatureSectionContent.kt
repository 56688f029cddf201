/*
 * Builds the body of a column section listing three premium features, each a titled description
 * row from string resources, with dividers between them.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

/**
 * As a ColumnScope lambda it must run inside a Column, which stacks the rows vertically.
 */
val FeatureSectionContent: @Composable ColumnScope.() -> Unit = {
    KeyValueRow(
        stringResource(R.string.ad_free_experience),
        stringResource(R.string.ad_free_experience_desc)
    )
    SectionDivider()
    KeyValueRow(
        stringResource(R.string.unlocked_data),
        stringResource(R.string.unlocked_data_desc)
    )
    SectionDivider()
    KeyValueRow(
        stringResource(R.string.complete_timeline_access),
        stringResource(R.string.complete_timeline_access_desc)
    )
}
