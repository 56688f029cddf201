package app.map

import kotlin.jvm.internal.d0_2

class ViewCallback(
    private val view: MapView,
    private val value: d0_2,
) : () -> Unit {
    override fun invoke() {
        // Nothing happens while no tap listener is set.
        view.onMapTappedListener?.invoke(value.a)
    }
}
