/*
 * Provides an internal screen that lists one settings row per AircraftCategory entry, each opening
 * a preview of that category's interest tip. Clicking a row launches a coroutine that resets the
 * category's tip-shown state and then calls the row's callback. The entry composable passes a
 * callback that pops the navigation back stack.
 */
package com.dorvenia.planefinder.ui.settings.internal

import android.content.Context
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.compose.LocalFragment
import kotlin.Function0
import kotlin.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import aircraft.AircraftCategory
import androidx.navigation.fragment.NavHostFragment
import app.theme.AppTheme
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.ui.settings.SettingsWindow

@Keep
@Composable
fun ScreenPreviewsScreen() {
    val navController = NavHostFragment.findNavController(LocalFragment.current)

    AppTheme {
        ScreenPreviewsScaffold(onEnd = { navController.popBackStack() })
    }
}

@Composable
fun InterestTipButton(
    category: AircraftCategory,
    onClick: Function0<Unit>,
    context: Context = LocalContext.current,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    // The title joins a fixed prefix with the category's localized label resolved through
    // stringResource, so it follows the current locale.
    SettingsComponents.settingRow(
        title = "Interest Tip: " + stringResource(category.labelRes),
        // Resets the tip's shown state before opening the preview
        onClick = {
            scope.launch {
                category.resetTipShown(context)
                // Runs only after resetTipShown returns in the same coroutine; if the reset
                // throws, onClick is not called.
                onClick()
            }
        }
    )
}

@Composable
fun ScreenPreviewsScaffold(
    onboardingContent: Function2<String, String, Unit> = { _, _ -> },
    emailBody: Function2<String, String, Unit> = { _, _ -> },
    onStart: Function0<Unit> = {},
    emailAddress: Function2<String, String, Unit> = { _, _ -> },
    onEnd: Function0<Unit> = {}
) {
    SettingsWindow(title = "Screen Previews") {
        // Rows follow the declaration order of AircraftCategory.entries, and every row gets the
        // same onStart, so the callback cannot tell which category was clicked.
        AircraftCategory.entries.forEach { category ->
            InterestTipButton(category = category, onClick = onStart)
        }
    }
}
