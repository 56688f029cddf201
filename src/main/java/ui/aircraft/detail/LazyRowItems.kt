/*
 * Passes items.size to b on the receiver, together with a ListItemLookup over the list and a
 * FleetEntryLambda that builds each entry from the list, model, spacing, padding, color and
 * selectedState.
 */
package ui.aircraft.detail

import com.dorvenia.planefinder.api.models.FleetEntry

class LazyRowItems(
    val items: List<FleetEntry>,
    val model: FleetEntry,
    val spacing: Float,
    val padding: Float,
    val color: Long,
    val selectedState: l1.w1_2<FleetEntry?>,
) : Function1<g0.g0_2, Unit> {
    override fun invoke(data: g0.g0_2) {
        val items = this.items
        val count = items.size
        val contentType = ListItemLookup(items)
        val itemContent = FleetEntryLambda(items, model, items, spacing, padding, color, selectedState)
        data.b(count, null, contentType, t1.f_2(2039820996, true, itemContent))
    }
}
