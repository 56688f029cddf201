/*
 * Forwards the referenced position to the view's tap listener when both are set.
 */
package app.map

import kotlin.jvm.internal.Ref

class ViewCallback(
    private val view: MapView,
    private val value: Ref.ObjectRef<geo.LatLng2>,
) : () -> Unit {
    override fun invoke() {
        value.element?.let { view.onMapTappedListener?.invoke(it) }
    }
}
