/*
 * Builds the aircraft label settings page. SettingsLabelScreen runs a LabelsScreenDispatcher,
 * built with the fragment's NavController, inside a SettingsWindow. labelsContent collects each
 * label setting from SettingsDataStoreManager into Compose state, each starting at an initial
 * value that matches its stored default. It offers a restore-defaults dialog through a page action
 * and passes the values, manager and scope to LabelsDisplayContent. showLabelsRow draws a rounded
 * row with the show_labels text and a switch driven only by its parameters.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import app.auth.Feature
import com.dorvenia.planefinder.ui.settings.LabelsDisplayContent
import app.settings.LabelsScreenDispatcher
import app.theme.extendedColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.dorvenia.planefinder.ui.settings.SettingsPage
import com.dorvenia.planefinder.ui.settings.SettingsMenuItem
import components.SettingsSwitch
import com.dorvenia.planefinder.ui.settings.SettingsWindow
import app.ui2.trackScreenView
import account.RestoreDefaultsDialog
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.LabelContent
import com.dorvenia.planefinder.data.settings.LabelPosition
import com.dorvenia.planefinder.data.settings.LogoSize
import com.dorvenia.planefinder.data.settings.MarkerSettings
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.flow.map

@Keep
@Composable
fun SettingsLabelScreen() {
    val navController = LocalFragment.current.findNavController()
    SettingsWindow {
        LabelsScreenDispatcher(
            0, navController
        )(currentComposer, 0)
    }
}

/**
 * onClick and onThemeChange pass straight through to LabelsDisplayContent; viewModel only supplies
 * the auth state.
 */
@Composable
fun labelsContent(
    viewModel: MainActivityViewModel = MainActivityViewModel.provide(),
    onClick: () -> Unit,
    onThemeChange: (ColorScheme) -> Unit
) {
    trackScreenView("Settings - Aircraft Labels")
    val scope = rememberCoroutineScope()
    val manager = SettingsDataStoreManager(LocalContext.current)

    val showLabels by manager.getFlow(SettingsDataStoreManager.SHOW_LABELS, true)
        .collectAsState(initial = true)
    val labelLogo by manager.labelLogoFlow.collectAsState(initial = DisplayMode.LOGO)

    // Stored values are enum names; they are mapped back to the enums here
    val logoSize by manager.getFlow(SettingsDataStoreManager.LABEL_LOGO_SIZE, "STANDARD")
        .map { LogoSize.valueOf(it) }
        .collectAsState(initial = LogoSize.STANDARD)
    val line1 by manager.getFlow(SettingsDataStoreManager.LABEL_LINE_1, "FLIGHT_NUMBER")
        .map { LabelContent.valueOf(it) }
        .collectAsState(initial = LabelContent.FLIGHT_NUMBER)
    val line2 by manager.getFlow(SettingsDataStoreManager.LABEL_LINE_2, "NONE")
        .map { LabelContent.valueOf(it) }
        .collectAsState(initial = LabelContent.NONE)
    val line3 by manager.getFlow(SettingsDataStoreManager.LABEL_LINE_3, "NONE")
        .map { LabelContent.valueOf(it) }
        .collectAsState(initial = LabelContent.NONE)
    val line4 by manager.getFlow(SettingsDataStoreManager.LABEL_LINE_4, "NONE")
        .map { LabelContent.valueOf(it) }
        .collectAsState(initial = LabelContent.NONE)

    val animation by manager.mapFlow.collectAsState(initial = MarkerSettings())

    // The scheme flow is chosen by labelLogo, which starts as LOGO. When the stored mode arrives,
    // say TEXT, recomposition switches to labelTextColorSchemeFlow, whose state shows SYSTEM until
    // that flow emits.
    val currentScheme by when (labelLogo) {
        DisplayMode.LOGO -> manager.labelLogoColorSchemeFlow
            .collectAsState(initial = ColorScheme.SYSTEM)
        DisplayMode.TEXT -> manager.labelTextColorSchemeFlow
            .collectAsState(initial = ColorScheme.SYSTEM)
        DisplayMode.BOTH -> manager.labelBothColorSchemeFlow
            .collectAsState(initial = ColorScheme.SYSTEM)
    }

    // All three position flows are collected whatever the mode. isVisible, isVisible2 and
    // isVisible3 hold the logo, text and both positions, each BOTTOM until read.
    val isVisible by manager.labelLogoPositionFlow
        .collectAsState(initial = LabelPosition.BOTTOM)
    val isVisible2 by manager.labelTextPositionFlow
        .collectAsState(initial = LabelPosition.BOTTOM)
    val isVisible3 by manager.labelBothPositionFlow
        .collectAsState(initial = LabelPosition.BOTTOM)

    // The negation of hasFeature(Feature.SETTINGS), recomputed whenever authState emits.
    val isEnabled = !viewModel.authState.collectAsState().value.hasFeature(Feature.SETTINGS)

    // Remembered so that the open flag survives recomposition; while it is true,
    // RestoreDefaultsDialog is composed.
    val openRestoreDialog = remember { mutableStateOf(false) }

    if (openRestoreDialog.value) {
        val text = stringResource(R.string.restore_label_defaults)

        // Dismiss clears the flag. Confirm does not clear it here; instead it hands the flag
        // holder, manager and scope to restoreDefaults.
        RestoreDefaultsDialog(
            title = text,
            onDismiss = {
                openRestoreDialog.value = false
            },
            onConfirm = {
                restoreDefaults(manager, openRestoreDialog, scope)
            }
        )
    }

    val title = stringResource(id = R.string.aircraft_labels)
    val label = stringResource(R.string.restore_label_defaults)

    // A one-entry action list for SettingsPage. Its entry reuses the restore_label_defaults string
    // and only opens the dialog.
    val searchRowItem = listOf(
        SettingsMenuItem(label, onClick = {
            openRestoreDialog.value = true
        }
        )
    )

    SettingsPage(
        title = title,
        actions = searchRowItem,
    ) {
        LabelsDisplayContent(
            scope = scope,
            manager = manager,
            isEnabled = isEnabled,
            onClick = onClick,
            showLabels = showLabels,
            map = animation,
            labelLogo = labelLogo,
            logoSize = logoSize,
            line1 = line1,
            line2 = line2,
            line3 = line3,
            line4 = line4,
            onThemeChange = onThemeChange,
            labelLogoPosition = isVisible,
            labelTextPosition = isVisible2,
            labelBothPosition = isVisible3,
            selectedScheme = currentScheme
        )
    }
}

/**
 * Holds no state of its own: checked is shown as given and each toggle goes to onCheckedChange.
 */
@Composable
fun showLabelsRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Modifier order matters. The first paddings form an outer margin, so the 52dp height, the
    // clip and the background apply to the inner rounded box, and the last padding insets the
    // contents. The total height is 8 + 52 + 24 = 84dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 24.dp)
            .padding(horizontal = 16.dp)
            .height(52.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(extendedColorScheme().rowBackground, RectangleShape)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the switch leaves, which pushes the switch to
        // the end of the row.
        Text(
            text = stringResource(R.string.show_labels),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        SettingsSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}
