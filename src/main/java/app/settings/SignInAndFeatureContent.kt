package app.settings

import androidx.compose.ui.Modifier
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor
import app.theme.TextStyles
import app.ui2.AirportSearchBar
import app.ui2.FeatureListScreen
import com.dorvenia.planefinder.R

/** Kind 0 draws the sign-in caption; any other kind draws the feature list. */
class SignInAndFeatureContent(
    val kind: Int,
) : dp.n_2<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // This branch reads only the composer from p2 and has no check on the changed
                // bits.
                val composer = p2 as l1.l_2
                val text = e3.f_2.c(composer, R.string.sign_in_with_id_provider_pfid)
                // The value from composer.p(h1.kn_2.a) must be an h1.in_2, or this cast throws.
                val style = TextStyles.withSemiBoldWeight((composer.p(h1.kn_2.a) as h1.in_2).f)
                val color = ExtendedColorSchemeAccessor.current(composer).content
                h1.rj_2.d(
                    text,
                    androidx.compose.foundation.layout.f_2.j(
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
                val composer = p2 as l1.l_2
                val changed = p3 as Int
                // The second argument is false only for changed values with bit 4 set and bit 0
                // clear, for example 16.
                if (composer.D(changed and 1, (changed and 0x11) != 16)) {
                    // There are six rows in fixed order with a separator between each pair, which
                    // gives five separators in total. Adding or removing a row needs the matching
                    // separator change.
                    FeatureListScreen.KeyValueRow(
                        e3.f_2.c(composer, R.string._3d_flight_tracking_1),
                        e3.f_2.c(composer, R.string._3d_flight_tracking_desc),
                        null,
                        composer,
                        0,
                    )
                    AirportSearchBar.separator(null, composer, 0, 1)
                    FeatureListScreen.KeyValueRow(
                        e3.f_2.c(composer, R.string.map_focus_bar),
                        e3.f_2.c(composer, R.string.map_focus_bar_desc),
                        null,
                        composer,
                        0,
                    )
                    AirportSearchBar.separator(null, composer, 0, 1)
                    FeatureListScreen.KeyValueRow(
                        e3.f_2.c(composer, R.string.aircraft_filter),
                        e3.f_2.c(composer, R.string.aircraft_filter_desc),
                        null,
                        composer,
                        0,
                    )
                    AirportSearchBar.separator(null, composer, 0, 1)
                    FeatureListScreen.KeyValueRow(
                        e3.f_2.c(composer, R.string.location_bookmarks),
                        e3.f_2.c(composer, R.string.location_bookmarks_desc),
                        null,
                        composer,
                        0,
                    )
                    AirportSearchBar.separator(null, composer, 0, 1)
                    FeatureListScreen.KeyValueRow(
                        e3.f_2.c(composer, R.string.aircraft_alerts_1),
                        e3.f_2.c(composer, R.string.aircraft_alerts_desc),
                        null,
                        composer,
                        0,
                    )
                    AirportSearchBar.separator(null, composer, 0, 1)
                    FeatureListScreen.KeyValueRow(
                        e3.f_2.c(composer, R.string.airport_graphs),
                        e3.f_2.c(composer, R.string.airport_graphs_desc),
                        null,
                        composer,
                        0,
                    )
                } else {
                    composer.y()
                }
                return Unit
            }
        }
    }
}
