/*
 * Variant 0 yields Unit; other variants map route alert_detail to its transition and any other
 * route to null.
 */
package app.ui.filters2

import components.NavTransitions

private class NavRouteFilter(private val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?) = when (variant) {
        0 -> Unit
        else -> when (((it as v.p_2).d() as g9.z_2).b.b.f) {
            "alert_detail" -> NavTransitions.alertDetail
            else -> null
        }
    }
}
