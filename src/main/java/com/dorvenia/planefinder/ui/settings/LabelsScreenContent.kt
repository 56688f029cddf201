package com.dorvenia.planefinder.ui.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.settings.DisplaySettingsContent
import app.settings.SettingsPanelContent
import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.LabelContent
import com.dorvenia.planefinder.data.settings.LabelPosition
import com.dorvenia.planefinder.data.settings.LogoSize
import com.dorvenia.planefinder.data.settings.MarkerSettings
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The labels screen's restore: closes the dialog and puts the label settings back to their defaults. */
fun restoreDefaults(manager: SettingsDataStoreManager, dialog: MutableState<Boolean>, scope: CoroutineScope) {
    dialog.value = false
    scope.launch { manager.applyLabelDefaults() }
}

/** The current value as the state the labels screen's compiled body reads. */
@Composable
private fun <T> stateOf(value: T): MutableState<T> = remember { mutableStateOf(value) }.apply { this.value = value }

/**
 * The labels screen's body with the stored values it shows. isEnabled is true while the label
 * settings are locked (no SETTINGS feature); a locked row runs onClick, the upsell.
 */
@Composable
fun LabelsDisplayContent(
    scope: CoroutineScope,
    manager: SettingsDataStoreManager,
    isEnabled: Boolean,
    onClick: () -> Unit,
    showLabels: Boolean,
    map: MarkerSettings,
    labelLogo: DisplayMode,
    logoSize: LogoSize,
    line1: LabelContent,
    line2: LabelContent,
    line3: LabelContent,
    line4: LabelContent,
    onThemeChange: (ColorScheme) -> Unit,
    labelLogoPosition: LabelPosition,
    labelTextPosition: LabelPosition,
    labelBothPosition: LabelPosition,
    selectedScheme: ColorScheme,
) {
    DisplaySettingsContent(
        scope, manager, isEnabled, onClick, stateOf(showLabels), stateOf(map), stateOf(labelLogo), stateOf(logoSize),
        stateOf(line1), stateOf(line2), stateOf(line3), stateOf(line4), onThemeChange,
        stateOf(labelLogoPosition), stateOf(labelTextPosition), stateOf(labelBothPosition), stateOf(selectedScheme),
    ).invoke(PaddingValues(), currentComposer, 0)
}

/**
 * The label style screen's body for the label mode entryPoint: the scheme picker with the shown
 * marker settings and scheme. onThemeChange stores a picked scheme; a locked pick runs onUpClick.
 */
@Composable
fun LabelStyleContent(
    entryPoint: DisplayMode,
    isEnabled: Boolean,
    onThemeChange: Function2<*, *, *>,
    onUpClick: () -> Unit,
    selectedItem: MarkerSettings,
    selectedScheme: ColorScheme,
) {
    SettingsPanelContent(entryPoint, isEnabled, onThemeChange, onUpClick, stateOf(selectedItem), stateOf(selectedScheme))
        .invoke(PaddingValues(), currentComposer, 0)
}
