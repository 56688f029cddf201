/*
 * Renders a developer settings page as a composable body called through TriFunction: a spacer, a
 * Marketing Tools section, a Developer Tools section and the network tools section. The second
 * argument is cast to the Composer and the third to the changed-flags Int. When shouldExecute
 * rejects those flags, the whole group is skipped. One remembered coroutine scope and one settings
 * manager are shared by the debug section and the network tools section.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.devtools

import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.settings.ComposeNodes
import app.concurrent.LaunchScope
import androidx.compose.foundation.layout.Spacer
import app.ui2.SettingsComponents.sectionBlock
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.settings.internal.NetworkToolsSection
import kotlin.coroutines.EmptyCoroutineContext
import app.settings.shouldExecute
import app.settings.composeIn
import androidx.compose.runtime.Composer

class DevToolsContent(
    val primaryAction: () -> Unit,
    val secondaryAction: () -> Unit
) : TriFunction {
    override fun invoke(
        it: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        composeIn(p2 as Composer) {
        val composer = p2 as Composer
        val changed = p3 as Int
        // Example: changed = 16 gives (16 and 0x11) = 16, so the second argument is false; changed
        // = 17 gives 17, so it is true.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            Spacer(Modifier.height(8.dp))

            sectionBlock(
                null, "Marketing Tools", 0L, 0.0f,
                ComposeNodes.create(-1359413681, true, PreviewsSection(primaryAction, secondaryAction), composer),
                composer, 24624, 13
            )

            // The coroutine scope is created once and kept across recompositions
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === Composer.Companion.Empty) {
                rememberedScope = ComposeNodes.createCoroutineScope(EmptyCoroutineContext, composer)
                composer.updateRememberedValue(rememberedScope)
            }
            val coroutineScope = rememberedScope as LaunchScope
            // This manager is not remembered, so a new one is built from the current Context on
            // every run of this body.
            val settingsManager = SettingsDataStoreManager(composer.consume(LocalContext) as Context)

            sectionBlock(
                null, "Developer Tools", 0L, 0.0f,
                ComposeNodes.create(764855110, true, DebugSection(settingsManager, coroutineScope), composer),
                composer, 24624, 13
            )

            NetworkToolsSection(settingsManager, coroutineScope)
        } else {
            composer.skipToGroupEnd()
        }
        }
        return Unit
    }
}
