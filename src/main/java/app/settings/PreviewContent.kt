/*
 * Two composable bodies are chosen by kind: 0 shows the email-address label, and any other value
 * draws a 200 by 120 dp box with a centred circular progress indicator. The box branch emits its
 * layout node by hand. It checks for an applier and starts a reusable node, which it creates or
 * reuses. It then pushes the measure policy, composition locals, compound key hash and modifier
 * through Updater, emits the indicator as a child and ends the node. Both branches skip to the
 * group end when the composer reports nothing changed.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings

import androidx.compose.ui.Alignment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import app.settings.ComposeNodes
import com.dorvenia.planefinder.R
import material.ColorSchemeLocals
import material.ProgressIndicators
import material.ShapesLocals
import app.settings.ComposeText
import res.StringResources

class PreviewContent(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // kind is fixed at construction, so PreviewContent(0) always shows text and
        // PreviewContent(1) always shows the box.
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) ComposeText.Text(StringResources.stringResource(composer, R.string.email_address), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                else composer.skipToGroupEnd()
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The fill colour and corner shape are read from composition locals, so the
                    // box follows whatever colour scheme and shapes the surrounding theme
                    // provides.
                    val modifier = Modifier.size(200.dp, 120.dp).background(composer.consume(ColorSchemeLocals.LocalColorScheme).surfaceVariant, composer.consume(ShapesLocals.LocalShapes).large)
                    val measurePolicy = ComposeNodes.boxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeNodes.Constructor
                    // A layout node can only be emitted while an applier is present
                    if (composer.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // While inserting, as on the first composition, a fresh node is built from the
                    // factory; otherwise the existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeNodes>(composer).set(measurePolicy, ComposeNodes.SetMeasurePolicy)
                    Updater<ComposeNodes>(composer).set(localMap, ComposeNodes.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeNodes.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, which avoids a redundant node update on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeNodes.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeNodes>(composer).set(materialized, ComposeNodes.SetModifier)
                    // Emitted between node start and endNode, so the indicator becomes the box's
                    // child and is centred by the box measure policy.
                    ProgressIndicators.CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                    // Must pair with startReusableNode above, or the composer's node stack is left
                    // unbalanced.
                    composer.endNode()
                } else composer.skipToGroupEnd()
            }
        }
        return Unit
    }
}
