/*
 * Declares one entry per element of AirlineRepository.groupedAirlines on the scope, with a null
 * key, each drawn by AirlineItemContent with viewModel.
 */
package app.ui.filters2

import airlines.AirlineRepository

class FilterListItemsContent(val viewModel: g9.d1_2) : Function1<g0.g0_2, Unit> {
    override fun invoke(scope: g0.g0_2) {
        val size = AirlineRepository.groupedAirlines.size
        val itemContent = AirlineItemContent(viewModel)
        g0.g0_2.g(scope, size, null, t1.f_2(1327767699, true, itemContent), 6)
    }
}
