/*
 * Builds the map settings screen, which has a label-color radio group, a map-style radio group
 * with dimmed thumbnail previews, and a brightness slider. Current values come from
 * SettingsDataStoreManager flows collected as Compose state. Each click or slider move launches a
 * coroutine that writes the new value back, and the UI changes once the flow emits it. A toolbar
 * action opens a confirm dialog that restores defaults, and the public entry point only wraps the
 * content in SettingsScreenContainer.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.LabelColor
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.MapSetting
import components.ComposeSettingsLayout
import components.EventEffect
import components.MenuAction
import components.SfpRadioRow
import components.SfpRadioSettingsGroup
import components.SfpSliderSetting
import com.dorvenia.planefinder.ui.settings.SettingsScreenContainer
import account.RestoreDefaultsDialog
import kotlinx.coroutines.launch

/**
 * Kept entry point that hosts the screen body inside the shared settings container.
 */
@Composable
@Keep
fun SettingsMapScreen() {
    SettingsScreenContainer {
        SettingsMapScreenImpl()
    }
}

/** Map preview image, dimmed by a black overlay that follows the brightness setting. */
@Composable
fun MapThumbnail(
    drawableId: Int,
    brightness: Float,
) {
    Box(modifier = Modifier.wrapContentSize()) {
        Image(
            painter = painterResource(drawableId),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
        // Black overlay sized to the image, with alpha 1 - brightness: 0.875 gives alpha 0.125
        // (slight dimming), 1 is fully clear and 0 fully black.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = 1f - brightness }
                    .background(Color.Black),
        )
    }
}

@Composable
fun SettingsMapScreenImpl() {
    EventEffect("Settings - Map")
    val coroutineScope = rememberCoroutineScope()
    // Created on every composition, not remembered
    val binding = SettingsDataStoreManager(LocalContext.current)

    // Shows MapSetting.defaultValue() until the flow first emits.
    val mapSettings by binding.mapStyleFlow().collectAsState(MapSetting.defaultValue())
    // The same 0.875 serves as the stored default and the initial state, so the slider and
    // thumbnails do not jump when the first read arrives.
    val mapBrightness by binding.getSetting(SettingsDataStoreManager.MAP_BRIGHTNESS, 0.875f).collectAsState(0.875f)

    // Remembered so the dialog's visibility survives recomposition. Both dismiss and confirm clear
    // it.
    val showResetDialog = remember { mutableStateOf(false) }
    if (showResetDialog.value) {
        // Confirm closes the dialog first, then resets in the background. The collected flows then
        // emit the restored values.
        RestoreDefaultsDialog(
            title = stringResource(R.string.reset_map_defaults),
            onDismiss = { showResetDialog.value = false },
            onConfirm = {
                showResetDialog.value = false
                coroutineScope.launch { binding.resetSfpDefaults() }
            },
        )
    }

    ComposeSettingsLayout(
        title = stringResource(R.string.map_and_aircraft_settings),
        actions = listOf(MenuAction(stringResource(R.string.reset_map_defaults), { showResetDialog.value = true })),
    ) {
        SfpRadioSettingsGroup {
            // LinkedHashMap keeps enum declaration order, so rows appear in values() order and
            // each index maps back to the same key.
            val labelColors = LabelColor.values().associateWithTo(LinkedHashMap()) { stringResource(it.labelNameId) }
            // With the empty default, no row is selected until a stored name loads.
            val labelColorName by binding.getSetting(SettingsDataStoreManager.LABEL_COLOR, "").collectAsState("")
            labelColors.keys.forEachIndexed { index, labelColor ->
                SfpRadioRow(
                    selected = labelColor.name == labelColorName,
                    onClick = {
                        coroutineScope.launch {
                            // elementAt(index) is the same entry as labelColor. Its enum name is
                            // what the selected check compares against.
                            binding.putSetting(SettingsDataStoreManager.LABEL_COLOR, labelColors.keys.elementAt(index).name)
                        }
                    },
                    label = { Text(labelColors.getValue(labelColor)) },
                )
            }
        }
        SfpRadioSettingsGroup {
            // Same ordered-map pattern as the label colors, keyed by MapSetting with its style
            // label.
            val mapStyles = MapSetting.values().associateWithTo(LinkedHashMap()) { stringResource(it.mapStyleLabelId) }
            mapStyles.keys.forEachIndexed { index, mapSetting ->
                SfpRadioRow(
                    selected = mapSettings == mapSetting,
                    onClick = {
                        coroutineScope.launch {
                            // Writes the enum name under MAP_STYLE. Selection is read back through
                            // mapStyleFlow, not from this key directly.
                            binding.putSetting(SettingsDataStoreManager.MAP_STYLE, mapStyles.keys.elementAt(index).name)
                        }
                    },
                    label = { Text(mapStyles.getValue(mapSetting)) },
                    supportingText = { Text(stringResource(mapSetting.mapStyleDescriptionId)) },
                ) {
                    // Each thumbnail takes the live brightness, so previews dim as the slider
                    // moves.
                    MapThumbnail(mapSetting.thumbnailId, mapBrightness)
                }
            }
            // Every change is written to the store, and the displayed value comes back only
            // through the collected mapBrightness state.
            SfpSliderSetting(
                headlineContent = { Text(stringResource(R.string.map_brightness)) },
                value = mapBrightness,
                onValueChange = { coroutineScope.launch { binding.putSetting(SettingsDataStoreManager.MAP_BRIGHTNESS, it) } },
                valueRange = 0f..1f,
                showIntermediateTicks = true,
            )
        }
    }
}
