/*
 * Builds the internal tools settings screen and its network latency section. InternalToolsScreen
 * takes the hosting FragmentActivity and a NavController from the current fragment, then passes
 * three click callbacks into InternalToolsScaffold inside a SettingsWindow. The scaffold lays out
 * a titled SettingsPage with DevToolsContent followed by a purchase tools section.
 * NetworkToolsSection stands apart: it collects a latency preference as Compose state and hands
 * both the state and a millisecond value to LatencyInfoSection.
 */
package com.dorvenia.planefinder.ui.settings.internal

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.devtools.NavigationAction
import app.devtools.NotificationNavigationAction
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.devtools.DevToolsContent
import app.devtools.InternalToolsContent
import app.devtools.LatencyInfoSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.dorvenia.planefinder.ui.settings.SettingsPage
import com.dorvenia.planefinder.ui.settings.SettingsWindow
import app.ui2.sectionBlock

@Keep
@Composable
fun InternalToolsScreen() {
    // The cast throws ClassCastException if this composable is not hosted by a FragmentActivity.
    val context = LocalContext.current as FragmentActivity
    // findNavController throws IllegalStateException when the local fragment is not inside a
    // navigation host.
    val navController = findNavController(androidx.navigation.fragment.compose.LocalFragment.current)

    SettingsWindow {
        // Each callback builds a new action object with the captured NavController on every click
        // and invokes it at once.
        InternalToolsScaffold(
            onBack = { NavigationAction(0, navController)() }, onSettings = { NotificationNavigationAction(0, navController)() },
            onPurchaseTest = { app.settings.ActionDispatchLambda(0, navController)() },
        )
    }
}

@Composable
fun InternalToolsScaffold(
    onBack: () -> Unit,
    onSettings: () -> Unit,
    onPurchaseTest: () -> Unit = {},
) {
    SettingsPage(
        title = "Internal Tools"
    ) {
        // The returned content is called directly with the page scope, the current composer and 0,
        // so it composes in place inside the page.
        DevToolsContent(
            primaryAction = onBack,
            secondaryAction = onSettings
        )(it, currentComposer, 0)
        // The purchase test screen's route (its action, first-commit ActionDispatchLambda 0).
        sectionBlock(title = "Purchase Tools") { app.ui2.settingRow(text = "Purchase Testing", onClick = onPurchaseTest) }
    }
}

@Composable
fun NetworkToolsSection(
    settings: SettingsDataStoreManager,
    scope: CoroutineScope
) {
    // collectAsState starts at 0f, so the first frame shows 0 until the data store emits; 0f is
    // also the fallback when the key is unset.
    val latencyState = settings.preferenceFlow(
        SettingsDataStoreManager.internalPayloadLatency,
        0f
    ).collectAsState(initial = 0f)
    // The stored float is scaled by 1000 and truncated toward zero, e.g. 0.25f gives 250 and
    // 0.0004f gives 0.
    val latencyMs = (latencyState.value * 1000).toInt()

    sectionBlock(
        title = "Network Tools"
    ) {
        LatencyInfoSection(
            latencyMs = latencyMs,
            latencyState = latencyState,
            scope = scope,
            settings = settings,
        )(this, currentComposer, 0)
    }
}
