/*
 * Hosts the post-purchase flow inside a SettingsWindow. It also provides an account-creation body
 * that builds a session store, a coroutine scope and a restore flag, then passes them with the
 * current sheet state to PremiumWelcomeContent.
 */
package com.dorvenia.planefinder.ui.purchase.screens

import androidx.annotation.Keep
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.auth.SessionDataStoreManager
import app.paywall.PostPurchaseWindowContent
import app.paywall.PremiumWelcomeContent
import app.sheet.LocalSheetState
import com.dorvenia.planefinder.ui.settings.SettingsWindow
import app.ui2.trackScreenView

@Keep
@Composable
fun PostPurchaseScreen() {
    SettingsWindow(
        windowContent = { PostPurchaseWindowContent() }
    )
}

@Composable
internal fun CreateAccountContent() {
    trackScreenView("Purchase - Create Account")
    val sheetState = LocalSheetState.current
    val context = LocalContext.current
    val sessionStore = SessionDataStoreManager.getInstance(context)
    // Coroutines launched in this scope are cancelled when this content leaves composition.
    val scope = rememberCoroutineScope()
    // The restore flag starts false and is remembered across recompositions. PremiumWelcomeContent
    // receives the state object itself, so it can both read and change the flag.
    val showRestoreState = remember { mutableStateOf(false) }
    Surface {
        PremiumWelcomeContent(
            sessionStore = sessionStore,
            scope = scope,
            sheetState = sheetState,
            showRestoreState = showRestoreState
        )
    }
}
