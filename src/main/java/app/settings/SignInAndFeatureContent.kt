/*
 * Supplies two composable bodies through one Function3 class. The first is a padded, semi-bold
 * sign-in caption; the second is a list of six feature rows, each with a title and a description,
 * separated by dividers. Both bodies read the Composer from p2. Only the feature list reads the
 * change flags from p3 and may be skipped; the caption branch composes every time it is invoked.
 */
package app.settings

import androidx.compose.ui.Modifier
import app.theme.ExtendedColorSchemeAccess
import app.theme.AppTheme
import app.ui2.ListDivider
import app.ui2.FeatureListScreen
import com.dorvenia.planefinder.R
import androidx.compose.runtime.Composer
import res.StringResources

/** Kind 0 draws the sign-in caption; any other kind draws the feature list. */
class SignInAndFeatureContent(
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // p2 must be a Composer, or this cast throws.
                val composer = p2 as Composer
                val text = StringResources.stringResource(composer, R.string.sign_in_with_id_provider_pfid)
                // The value from composer.consume(LocalTypography) must be a Typography, or this cast throws.
                val style = AppTheme.withSemiBoldWeight(ComposeText.typography(composer).headlineSmall)
                // The caption colour is the content colour read from the current extended scheme.
                val color = ExtendedColorSchemeAccess.current(composer).content
                // The caption uses a padded Modifier, the content colour and the semi-bold
                // headlineSmall style built above; the remaining arguments leave Text's other
                // settings at zero, null or false values.
                ComposeText.Text(
                    text,
                    Modifiers.padding(
                        Modifier,
                        0.0f,
                        90f,
                        0.0f,
                        72f,
                        5,
                    ),
                    color,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    48,
                    0,
                    131064,
                )
                return Unit
            }
            else -> {
                // In this branch, p2 must be a Composer and p3 an Int, or the casts throw.
                val composer = p2 as Composer
                val changed = p3 as Int
                // Example: changed = 16 gives (16 and 0x11) == 16, so the composer may skip all
                // six rows; changed = 1 gives 1, and the rows run.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The rows appear in a fixed order: 3D tracking, map focus bar, aircraft
                    // filter, location bookmarks, aircraft alerts, then airport graphs. Each row
                    // gets a title and a description resource, plus null and flag 0.
                    FeatureListScreen.KeyValueRow(
                        StringResources.stringResource(composer, R.string._3d_flight_tracking_1),
                        StringResources.stringResource(composer, R.string._3d_flight_tracking_desc),
                        null,
                        composer,
                        0,
                    )
                    // A divider goes only between consecutive rows, five in all, so none follows
                    // the last row.
                    composeIn(composer) { ListDivider() }
                    FeatureListScreen.KeyValueRow(
                        StringResources.stringResource(composer, R.string.map_focus_bar),
                        StringResources.stringResource(composer, R.string.map_focus_bar_desc),
                        null,
                        composer,
                        0,
                    )
                    composeIn(composer) { ListDivider() }
                    FeatureListScreen.KeyValueRow(
                        StringResources.stringResource(composer, R.string.aircraft_filter),
                        StringResources.stringResource(composer, R.string.aircraft_filter_desc),
                        null,
                        composer,
                        0,
                    )
                    composeIn(composer) { ListDivider() }
                    FeatureListScreen.KeyValueRow(
                        StringResources.stringResource(composer, R.string.location_bookmarks),
                        StringResources.stringResource(composer, R.string.location_bookmarks_desc),
                        null,
                        composer,
                        0,
                    )
                    composeIn(composer) { ListDivider() }
                    FeatureListScreen.KeyValueRow(
                        StringResources.stringResource(composer, R.string.aircraft_alerts_1),
                        StringResources.stringResource(composer, R.string.aircraft_alerts_desc),
                        null,
                        composer,
                        0,
                    )
                    composeIn(composer) { ListDivider() }
                    FeatureListScreen.KeyValueRow(
                        StringResources.stringResource(composer, R.string.airport_graphs),
                        StringResources.stringResource(composer, R.string.airport_graphs_desc),
                        null,
                        composer,
                        0,
                    )
                } else {
                    // Skipping keeps the six rows from the previous composition.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
