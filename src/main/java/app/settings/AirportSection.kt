/*
 * Acts as a two-argument callback whose job depends on data. When data is 0, it launches a
 * coroutine in the captured scope that passes a key set and an int to ColorSchemeSelectCoroutine,
 * along with the captured settings store. For any other value, it runs as a composable body that
 * emits one column node holding AirportOverview and then AirportDetails, both given the same
 * payload and modifier. Each cast of first, second and the two arguments throws ClassCastException
 * when given another type.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings

import androidx.compose.ui.Modifier
import app.airport2.AirportDetails
import airport.ui.AirportSummary as AirportOverview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AirportSection(val data: Int, val first: Any?, val second: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(o: Any?, o1: Any?) {
        when (this.data) {
            0 -> {
                val scope = this.first as CoroutineScope
                val store = this.second as SettingsDataStoreManager
                val keys = o as Set<*>
                val value = o1 as Int
                // The cast to Set<ColorScheme> is unchecked because of generic erasure, so element
                // types are not verified here.
                @Suppress("UNCHECKED_CAST")
                scope.launch { ColorSchemeSelectCoroutine(store, keys as Set<ColorScheme>, value) }
            }
            else -> {
                val payload = this.first as AirportPayload
                val modifier = this.second as Modifier
                val composer = o as Composer
                val changed = o1 as Int
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping; e.g. changed = 6 gives 6 and 3 = 2, a skip candidate, while changed =
                // 1 gives 1 and always runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val f1 = 12f
                    val arrangement = Arrangement.spacedBy(f1.dp)
                    val columnModifier = Modifiers.padding(
                        Modifiers.paddingSymmetric(f1, 0.0f, 2, Modifier),
                        0.0f, 6.0f, 0.0f, f1, 5)
                    val measurePolicy = ComposeNodes.columnMeasurePolicy(arrangement, Alignment.Start, composer, 6)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposeNodes.materializeModifier(columnModifier, composer)
                    val nodeConstructor = ComposeNodes.nodeConstructor()
                    if (composer.applier == null) {
                        ComposeNodes.invalidApplier()
                    }
                    // startReusableNode must come before createNode or useNode, and endNode closes
                    // it; measure policy, locals, key hash and modifier are written to that node
                    // in between.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodes.set(measurePolicy, ComposeNodes.setMeasurePolicy(), composer)
                    ComposeNodes.set(localMap, ComposeNodes.setResolvedCompositionLocals(), composer)
                    val setCompositeKeyHash = ComposeNodes.setCompositeKeyHash()
                    // The key hash is written only for a new node or when the stored value differs
                    // from the current hash.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        ComposeNodes.setCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    ComposeNodes.set(modifier1, ComposeNodes.setModifier(), composer)
                    composeIn(composer) { AirportOverview(payload, modifier) }
                    composeIn(composer) { AirportDetails(payload, modifier) }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
