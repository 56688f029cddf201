/*
 * Shows the update history settings screen. The entry composable wraps the implementation in the
 * settings container. The implementation records a screen view and builds a scaffold with the
 * update history title, with its own scrolling and IME padding turned off. `UpdateHistoryEntries`
 * fills the scaffold. `UpdateHistoryText` draws one line as large label text in the extended
 * scheme's secondary text color.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.settings.SettingsScreenContainer
import com.dorvenia.planefinder.ui.settings.SettingsAppScaffold
import app.ui2.trackScreenView
import app.theme.ExtendedColorSchemeAccess

@Keep
@Composable
fun UpdateHistoryScreen() {
    SettingsScreenContainer(
        content = { UpdateHistoryScreenImpl() }
    )
}

@Composable
fun UpdateHistoryText(
    text: String,
    modifier: Modifier
) {
    val style = MaterialTheme.typography.labelLarge
    val color = ExtendedColorSchemeAccess.currentExtendedColorScheme().secondaryText
    // The caller's modifier comes first, so its padding sits outside the 32dp start, 16dp end and
    // 8dp vertical insets added here.
    Text(
        text,
        modifier
            .fillMaxWidth()
            .padding(start = 32.dp, end = 16.dp)
            .padding(vertical = 8.dp),
        color = color,
        style = style
    )
}

@Composable
fun UpdateHistoryScreenImpl() {
    trackScreenView("Update History")
    // Scrolling and IME padding are both disabled for this scaffold.
    SettingsAppScaffold(
        title = stringResource(R.string.update_history),
        scrollable = false,
        imePadding = false,
        content = { UpdateHistoryEntries() }
    )
}
