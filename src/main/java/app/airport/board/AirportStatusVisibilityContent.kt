/*
 * Emits one flight entry as a single layout node with two children: a FlightStatusHeader, then an
 * ExpandedFlightContent passed to a call that also takes the visible flag. The header gets the
 * display flags and the caller's modifier, while the expanded content gets the three flight
 * callbacks. The node itself is built from a bare Modifier. Its policy, local map, key hash and
 * modifier are written in a fixed order before the children are emitted.
 */
package app.airport.board

import androidx.compose.ui.Modifier
import com.google.android.gms.internal.ads.pa3
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection
import l1.v4_2

// Column with the flight header and the animated expandable flight content
class FlightListBranchComposable(
    val direction: AirportDirection,
    val flightStatus: FlightStatus,
    val highlight: Boolean,
    val compact: Boolean,
    val modifier: Modifier,
    val visible: Boolean,
    val onSelect: (FlightStatus) -> Unit,
    val onBack: (FlightStatus) -> Unit,
    val onNavigate: (FlightStatus) -> Unit,
) : Function2<l1.l_2, Int, Unit> {
    override fun invoke(composer: l1.l_2, changed: Int) {
        // The test takes bit 0 of changed and whether its low two bits differ from 2: changed = 2
        // gives false for the second value, and changed = 3 gives true.
        if (composer.D(changed and 1, (changed and 3) != 2)) {
            val measurePolicy = e0.v_2.a(e0.e_2.c, z1.d_2.a_2.m, composer, 0)
            val keyHash = composer.z().hashCode()
            val localMap = composer.B()
            val materializedModifier = androidx.compose.ui.c_2.c(Modifier, composer)
            val factory = y2.g_2.a_2.b_4
            if (composer.v() == null) {
                // Fails when the composer has no applier
                pa3.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.w(factory)
            } else {
                composer.C()
            }
            v4_2.a(measurePolicy, y2.g_2.a_2.f, composer)
            v4_2.a(localMap, y2.g_2.a_2.e_4, composer)
            val setKeyHash = y2.g_2.a_2.g
            // The key hash is written only when m() is true or g() differs from the hash computed
            // above.
            if (composer.m() || composer.g() != keyHash) {
                v.o0_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            v4_2.a(materializedModifier, y2.g_2.a_2.d_4, composer)
            FlightStatusHeader(direction, flightStatus, highlight, compact, modifier, composer, 0)
            val content = t1.g_2.c(
                1124405317,
                true,
                ExpandedFlightContent(direction, flightStatus, highlight, onSelect, onBack, onNavigate),
                composer,
            )
            androidx.compose.animation.d_2.d(visible, null, null, null, null, content, composer, 1572870, 30)
            composer.K()
        } else {
            composer.y()
        }
    }
}
