/*
 * Picks the screen body from the ordinal of uiState.kind(): a padded screen driven by actions,
 * nothing, a result list, or a no-results view. Only the bottom value of innerPadding is used,
 * through contentPadding, and it reaches the first and third of these. For the result list, two
 * callbacks bound to the FilterState field are cached through composer.g() and composer.F(). The
 * change-mask handling matches FilterDetailContent, with composer.D choosing between emitting
 * content and calling composer.y().
 */
package app.ui.filters2

import app.callbacks.FilterStateCallback
import app.filters.ui.FilterState
import app.ui2.AircraftSearchState
import app.ui2.MetadataSearchResult
import app.ui2.NoResultsKt

class FilterScreenContent(
    val uiState: AircraftSearchState,
    val actions: g9.d1_2,
    val viewModel: FilterState
) : dp.n_2<e0.g2_2, l1.l_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: e0.g2_2, composer: l1.l_2, changed: Int) {
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if (composer.L(innerPadding)) 4 else 2
        }
        if (composer.D(flags and 1, (flags and 0x13) != 18)) {
            // innerPadding.c(), which FilterDetailContent uses for its top value, is not read
            // here. Only innerPadding.a() reaches contentPadding, with the other three floats
            // zero.
            val contentPadding = androidx.compose.foundation.layout.f_2.b(0.0f, 0.0f, 0.0f, innerPadding.a(), 7)
            val state = uiState
            // Ordinals 0 to 3 each have a case, and any other ordinal throws what b7.u_2.a
            // returns.
            when (state.kind().ordinal) {
                0 -> {
                    composer.M(1601175202)
                    FilterScreenParts.ContentPaddedScreen(actions, contentPadding, composer, 0)
                    composer.E()
                }
                1 -> {
                    // Ordinal 1 emits nothing but still calls M and E like the other cases.
                    composer.M(1601299047)
                    composer.E()
                }
                2 -> {
                    composer.M(1601501539)
                    val results: List<MetadataSearchResult> = state.results()
                    val viewModel = this.viewModel
                    val selectChanged = composer.L(viewModel)
                    var filterSelectResult = composer.g()
                    val empty = l1.l_2.a_2.a
                    // Each callback is checked on its own. It is rebuilt when its own
                    // composer.L(viewModel) call returns true or its stored value is empty, and
                    // otherwise the stored instance is reused.
                    if (selectChanged || filterSelectResult === empty) {
                        filterSelectResult = FilterStateCallback(1, viewModel)
                        composer.F(filterSelectResult)
                    }
                    val selectFunction = filterSelectResult as Function2<Any?, Any?, Unit>
                    val navigateChanged = composer.L(viewModel)
                    var filterNavigateToFilteredAircraft = composer.g()
                    if (navigateChanged || filterNavigateToFilteredAircraft === empty) {
                        filterNavigateToFilteredAircraft = ResultRowCallback(viewModel)
                        composer.F(filterNavigateToFilteredAircraft)
                    }
                    // The results keep the order state.results() gives them. Both callbacks are
                    // cast to function types first, so a stored value of another type fails at the
                    // cast.
                    FilterScreenParts.FilterResultList(
                        results,
                        selectFunction,
                        filterNavigateToFilteredAircraft as dp.n_2<Any?, Any?, Any?, Unit>,
                        contentPadding,
                        composer,
                        0
                    )
                    composer.E()
                }
                3 -> {
                    composer.M(1601371742)
                    NoResultsKt.show(null, false, composer, 0, 3)
                    composer.E()
                }
                else -> throw b7.u_2.a(composer, -918181228)
            }
        } else {
            composer.y()
        }
    }
}
