package app.settings

import androidx.compose.ui.Modifier
import app.airport2.AirportDetails
import app.airport.AirportOverview
import com.google.android.gms.internal.ads.pa3
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

/**
 * data 0 hands a settings-key update to scope; any other value lays out the airport overview, then
 * its details, both with the given modifier.
 */
class AirportSection(val data: Int, val first: Any?, val second: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(o: Any?, o1: Any?) {
        when (this.data) {
            0 -> {
                val scope = this.first as mp.i0_2
                val store = this.second as SettingsDataStoreManager
                // The arguments arrive untyped, so a value of another type, or null for value,
                // fails the cast and throws.
                val keys = o as Set<*>
                val value = o1 as Int
                mp.f_2.c(scope, null, null, SettingsKeysUpdate(store, keys, value, null), 3)
            }
            else -> {
                val payload = this.first as AirportPayload
                val modifier = this.second as Modifier
                val composer = o as l1.l_2
                val changed = o1 as Int
                if (composer.D(changed and 1, (changed and 3) != 2)) {
                    // 12 is used as the arrangement spacing, the first padding argument and the
                    // last padding value.
                    val f1 = 12f
                    val arrangement = e0.e_2.g(f1)
                    val columnModifier = androidx.compose.foundation.layout.f_2.j(
                        androidx.compose.foundation.layout.f_2.h(f1, 0.0f, 2, Modifier.a_2.b),
                        0.0f, 6.0f, 0.0f, f1, 5)
                    val measurePolicy = e0.v_2.a(arrangement, z1.d_2.a_2.m, composer, 6)
                    val hashCode = composer.z().hashCode()
                    val localMap = composer.B()
                    val modifier1 = androidx.compose.ui.c_2.c(columnModifier, composer)
                    val nodeConstructor = y2.g_2.a_2.b_4
                    if (composer.v() == null) {
                        pa3.b()
                    }
                    composer.s()
                    if (composer.m()) {
                        composer.w(nodeConstructor)
                    } else {
                        composer.C()
                    }
                    l1.v4_2.a(measurePolicy, y2.g_2.a_2.f, composer)
                    l1.v4_2.a(localMap, y2.g_2.a_2.e_4, composer)
                    val setCompositeKeyHash = y2.g_2.a_2.g
                    if (composer.m() || composer.g() != hashCode) {
                        v.o0_2.a(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    l1.v4_2.a(modifier1, y2.g_2.a_2.d_4, composer)
                    // The overview is emitted before the details, so it comes first.
                    AirportOverview(payload, modifier, null, composer, 0)
                    AirportDetails(payload, modifier, null, composer, 0)
                    composer.K()
                } else {
                    composer.y()
                }
            }
        }
    }
}
