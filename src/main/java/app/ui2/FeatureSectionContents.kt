package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

/** The rows of each section of the premium feature list (FeatureList), top to bottom. */
object FeatureSectionContents {
    val core: @Composable ColumnScope.() -> Unit = FeatureSectionContent
    val exclusive: @Composable ColumnScope.() -> Unit = FeatureSectionContent2
    val enhanced: @Composable ColumnScope.() -> Unit = {
        FeatureItem(stringResource(R.string._3d_flight_tracking_1), stringResource(R.string._3d_flight_tracking_desc), null)
        SearchBarSpacer()
        FeatureItem(stringResource(R.string.map_focus_bar), stringResource(R.string.map_focus_bar_desc), null)
        SearchBarSpacer()
        FeatureItem(stringResource(R.string.aircraft_filter), stringResource(R.string.aircraft_filter_desc), null)
    }
    val customization: @Composable ColumnScope.() -> Unit = { with(FeatureSectionContent3) { invoke() } }
    val plus: @Composable ColumnScope.() -> Unit = {
        FeatureItem(stringResource(R.string.location_bookmarks), stringResource(R.string.location_bookmarks_desc), null)
        SearchBarSpacer()
        FeatureItem(stringResource(R.string.aircraft_alerts_1), stringResource(R.string.aircraft_alerts_desc), null)
        SearchBarSpacer()
        FeatureItem(stringResource(R.string.airport_graphs), stringResource(R.string.airport_graphs_desc), null)
    }
}

/** One feature of the list: a tick, its name and a line on what it gives (KeyValueRow). */
@Composable
fun FeatureItem(title: String, description: String, modifier: Modifier?) =
    KeyValueRow(title, description, modifier ?: Modifier)

/** The line between two features of a section. */
@Composable
fun SearchBarSpacer() = ListDivider()

/**
 * The feature list's rows and the whole list, as the screens call them by the file's name: the
 * compiled settings bodies pass the composer and changed flags themselves.
 */
object FeatureListScreen {
    @Composable
    fun KeyValueRow(key: String, value: String, modifier: Modifier?) = FeatureItem(key, value, modifier)

    @JvmName("keyValueRowWithComposer")
    fun KeyValueRow(key: String, value: String, modifier: Modifier?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { FeatureItem(key, value, modifier) }
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }

    @Composable
    fun FeatureList(modifier: Modifier) = app.ui2.FeatureList(modifier)
}
