package com.dorvenia.planefinder.ui.settings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.AppTheme
import app.sheet.SheetHost
import androidx.compose.ui.platform.LocalView
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController

/** An entry of a settings page's top bar menu. */
class SettingsMenuItem(val title: String, val onClick: () -> Unit)

/**
 * A settings destination: the app theme on a surface. With a title the content is laid out as a
 * titled page (see [SettingsPage]).
 */
@Composable
fun SettingsWindow(title: String? = null, windowContent: @Composable ColumnScope.() -> Unit) {
    AppTheme {
        Surface(Modifier.fillMaxSize()) {
            if (title == null) {
                Column(Modifier.fillMaxSize()) { windowContent() }
            } else {
                SettingsPage(title = title) { Column { windowContent() } }
            }
        }
    }
}

/**
 * A settings destination shown as a sheet: the content gets its sheet (LocalSheetState) from
 * SheetHost, and closing the sheet leaves the destination.
 */
@Composable
fun SettingsSheetWindow(windowContent: @Composable ColumnScope.() -> Unit) {
    val navController = LocalFragment.current.findNavController()
    val view = LocalView.current
    // The sheet may be closed from a coroutine off the main thread; the back stack changes on it.
    SheetHost(window = null, onDismiss = { view.post { navController.popBackStack() } }) {
        SettingsWindow(windowContent = windowContent)
    }
}

/** A settings destination without a title of its own: the app theme on a surface. */
@Composable
fun SettingsScreenContainer(content: @Composable () -> Unit) {
    SettingsWindow { content() }
}

/**
 * A settings page: a top bar with the title, a back button (navigationIcon; null for none) and
 * the actions as a menu, above the content, which scrolls unless scrollable is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsPage(
    title: String? = null,
    actions: List<SettingsMenuItem> = emptyList(),
    containerColor: Color = Color.Unspecified,
    color: Color = Color.Unspecified,
    navigationIcon: ImageVector? = Icons.AutoMirrored.Filled.ArrowBack,
    scrollable: Boolean = true,
    content: @Composable (PaddingValues) -> Unit,
) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        containerColor = if (containerColor == Color.Unspecified) TopAppBarDefaults.topAppBarColors().containerColor else containerColor,
        topBar = {
            TopAppBar(
                title = { if (title != null) Text(title) },
                navigationIcon = {
                    if (navigationIcon != null) {
                        IconButton(onClick = { backDispatcher?.onBackPressed() }) { Icon(navigationIcon, contentDescription = null) }
                    }
                },
                actions = { if (actions.isNotEmpty()) SettingsMenu(actions) },
                colors = if (color == Color.Unspecified) TopAppBarDefaults.topAppBarColors() else TopAppBarDefaults.topAppBarColors(containerColor = color),
            )
        },
    ) { padding ->
        val body = Modifier.padding(padding).fillMaxSize()
        Column(if (scrollable) body.verticalScroll(rememberScrollState()) else body) {
            content(PaddingValues())
        }
    }
}

@Composable
private fun SettingsMenu(items: List<SettingsMenuItem>) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) { Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.more_options)) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(text = { Text(item.title) }, onClick = {
                    expanded = false
                    item.onClick()
                })
            }
        }
    }
}

/** A settings row that runs action when tapped, with an optional description under its title. */
@Composable
fun SettingsActionRow(title: String, action: () -> Unit, description: String? = null) {
    components.SettingRow(label = title, subtitle = description, onClick = action)
}

/** Asks to confirm message without a title; confirm runs onConfirm, dismiss and outside taps onDismiss. */
@Composable
fun SettingsConfirmDialog(
    message: String,
    confirmButton: String,
    dismissButton: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(message) },
        confirmButton = { androidx.compose.material3.TextButton(onClick = onConfirm) { Text(confirmButton) } },
        dismissButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { Text(dismissButton) } },
    )
}
