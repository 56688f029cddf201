/*
 * Shows the alert settings page, with toggles for emergency and featured alerts backed by the
 * settings data store. AlertSettingsPage observes both keys as Compose state and writes changes
 * through coroutines launched in its composition scope. AlertSettingsContent only lays the toggles
 * out in a scaffold, and SettingsAlertsScreen wraps the page in the shared settings container.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import components.AlertSettingsDialogs
import components.AlertToggles
import com.dorvenia.planefinder.ui.settings.SettingsScreenContainer
import components.SettingsScaffold
import kotlinx.coroutines.launch
import screens.ListComposables

@Keep
@Composable
fun SettingsAlertsScreen() {
    SettingsScreenContainer {
        AlertSettingsPage()
    }
}

// Alert Settings content

@Composable
fun AlertSettingsContent(
    isEmergencySelected: Boolean,
    emergencyAlertsEnabled: Boolean,
    onEmergencyAlertsChange: (Boolean) -> Unit,
    featuredAlertsEnabled: Boolean,
    onFeaturedAlertsChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    SettingsScaffold(title = stringResource(R.string.alert_settings)) {
        AlertToggles(
            isEmergencySelected = isEmergencySelected,
            emergencyAlertsEnabled = emergencyAlertsEnabled,
            onEmergencyAlertsChange = onEmergencyAlertsChange,
            featuredAlertsEnabled = featuredAlertsEnabled,
            onFeaturedAlertsChange = onFeaturedAlertsChange,
            context = context,
        )
    }
}

/**
 * Both flows start from false through collectAsState(initial = false), and observe is also given
 * false. A key that was never written therefore shows as off, and so does any value until the
 * store first emits.
 */
@Composable
fun AlertSettingsPage() {
    val scope = rememberCoroutineScope()
    val dataStoreManager = SettingsDataStoreManager(LocalContext.current)

    val emergencyAlertsEnabled by dataStoreManager
        .observe(SettingsDataStoreManager.EMERGENCY_ALERTS_ENABLED, false)
        .collectAsState(initial = false)
    val featuredAlertsEnabled by dataStoreManager
        .observe(SettingsDataStoreManager.FEATURED_ALERTS_ENABLED, false)
        .collectAsState(initial = false)
    // Starts at ListComposables.Emergency, and onDismiss resets it to Emergency. The content
    // treats Emergency as selected by comparing against this value.
    var openedAlertsDialog by remember { mutableStateOf(ListComposables.Emergency) }

    AlertSettingsDialogs(
        onDismiss = { openedAlertsDialog = ListComposables.Emergency },
    ) {
        AlertSettingsContent(
            isEmergencySelected = openedAlertsDialog == ListComposables.Emergency,
            emergencyAlertsEnabled = emergencyAlertsEnabled,
            onEmergencyAlertsChange = { enabled ->
                scope.launch { dataStoreManager.set(SettingsDataStoreManager.EMERGENCY_ALERTS_ENABLED, enabled) }
            },
            featuredAlertsEnabled = featuredAlertsEnabled,
            onFeaturedAlertsChange = { enabled ->
                scope.launch { dataStoreManager.set(SettingsDataStoreManager.FEATURED_ALERTS_ENABLED, enabled) }
            },
        )
    }
}
