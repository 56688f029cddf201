/*
 * Maps one value according to its kind. Kind 0 takes an Aircraft, cancels the job behind the
 * aircraft live data, starts a fresh job and returns a live data builder that loads that
 * aircraft's data under it. Any other kind rebuilds a style object from a positional list, reading
 * fixed indexes, skipping index 5 and passing null in that slot.
 */
package app.aircraft

import androidx.lifecycle.liveData
import g2.c0_2
import g2.j1_2
import j3.a2_2
import j3.g2_2
import kotlinx.coroutines.CoroutineScope

internal class PlaybackRequestMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Replaces the job behind the aircraft live data and starts a new one
                val aircraft = value as Aircraft
                // The previous job is cancelled first, so a live data built for an earlier
                // aircraft stops loading once a new aircraft is mapped.
                AircraftManager.liveDataJob.cancel(null)
                AircraftManager.liveDataJob = mp.y1_2.a()
                liveData<Any?>(CoroutineScope(AircraftManager.liveDataJob + tp.b_2.d).coroutineContext) {
                    AircraftManager.loadAircraftData(this, aircraft)
                }
            }
            else -> {
                // Restores a saved style from its list form
                val parts = value as List<Any?>
                // A false entry and an int entry both yield a value whose a field is read; a null
                // entry throws on the !!.
                val red = parts[0]?.let { i ->
                    if (i == false) c0_2(c0_2.j) else c0_2(g2.e0_2.b(i as Int))
                }!!.a
                val green = parts[1]?.let { a2_2.s.b.invoke(it) as x3.t_2 }!!.a
                // Entries that are null or false become null here instead of throwing, unlike the
                // !!-guarded entries.
                val colorRegistries = parts[2]?.takeIf { it != false }?.let { a2_2.n.b.invoke(it) as n3.o_2 }
                val colorOpacity = parts[3] as n3.m_2?
                val namedStyles = parts[4] as n3.n_2?
                val labelStyle = parts[6] as String?
                val background = parts[7]?.let { a2_2.s.b.invoke(it) as x3.t_2 }!!.a
                val borderOrHighlight = parts[8]?.takeIf { it != false }?.let { a2_2.o.b.invoke(it) as u3.a_2 }
                val densityOrSortMode = parts[9]?.takeIf { it != false }?.let { a2_2.l.b.invoke(it) as u3.n_2 }
                val fontScale = parts[10]?.takeIf { it != false }?.let { a2_2.u.b.invoke(it) as q3.c_2 }
                val labelFont = parts[11]?.let { i ->
                    if (i == false) c0_2(c0_2.j) else c0_2(g2.e0_2.b(i as Int))
                }!!.a
                val dataExport = parts[12]?.takeIf { it != false }?.let { a2_2.k.b.invoke(it) as u3.i_2 }
                val customLabelFont = parts[13]?.takeIf { it != false }?.let { a2_2.q.b.invoke(it) as j1_2 }
                g2_2(
                    red, green, colorRegistries,
                    colorOpacity,
                    namedStyles,
                    null,
                    labelStyle,
                    background,
                    borderOrHighlight,
                    densityOrSortMode,
                    fontScale,
                    labelFont,
                    dataExport,
                    customLabelFont
                )
            }
        }
    }
}
