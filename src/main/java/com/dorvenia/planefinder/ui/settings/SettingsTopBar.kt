/*
 * Builds the frame of top-level settings screens: SettingsAppScaffold lays out a Material 3 top
 * bar over the content, and SettingsTopBarActions fills that bar's action row with a sign-in
 * button and an overflow menu of SettingsMenuItem entries. The back button does not navigate by
 * itself; it goes through the activity's back dispatcher, so whatever back handling is registered
 * there runs. backArrow supplies the standard arrow for navigationIcon.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState

/**
 * A top-level settings screen: a top bar with the title, a back button (navigationIcon; null for
 * none) and actions, above the content (scrolling, and kept above the keyboard, when asked).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsAppScaffold(
    title: String = "",
    navigationIcon: ImageVector? = null,
    actions: @Composable RowScope.() -> Unit = {},
    scrollable: Boolean = false,
    imePadding: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
) {
    // This is null when no OnBackPressedDispatcherOwner is provided in the composition, and the
    // back button then does nothing when tapped.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    if (navigationIcon != null) {
                        IconButton(onClick = { backDispatcher?.onBackPressed() }) { Icon(navigationIcon, contentDescription = null) }
                    }
                },
                actions = actions,
            )
        },
    ) { padding ->
        var body = Modifier.padding(padding).fillMaxSize()
        // The keyboard inset is added before the scroll modifier, so the scrolling area itself
        // shrinks to sit above the keyboard; modifier order decides which one is applied first.
        if (imePadding) body = body.imePadding()
        if (scrollable) body = body.verticalScroll(rememberScrollState())
        // The content receives empty PaddingValues because the scaffold's padding is already
        // applied through body, so the content need not apply it again.
        Box(body) { content(PaddingValues()) }
    }
}

/**
 * The settings top bar's actions: sign in while there is no session, and the menu (restore
 * defaults).
 */
@Composable
fun SettingsTopBarActions(menuItems: List<SettingsMenuItem>, authState: AuthState, onLogin: () -> Unit) {
    // hasSession is also true for anonymous sessions, so the sign-in button hides once any session
    // exists.
    if (!authState.hasSession) {
        IconButton(onClick = onLogin) {
            Icon(painterResource(R.drawable.ic_sign_in), contentDescription = stringResource(R.string.sign_in))
        }
    }
    // The menu's open flag is remembered in this composition. Picking an entry closes the menu
    // before running its onClick, so an action that navigates away leaves no menu open behind it.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            menuItems.forEach { item ->
                DropdownMenuItem(text = { Text(item.title) }, onClick = {
                    expanded = false
                    item.onClick()
                })
            }
        }
    }
}

/** The back arrow of the settings top bars. */
val backArrow: ImageVector
    get() = Icons.AutoMirrored.Filled.ArrowBack
