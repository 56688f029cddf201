package com.dorvenia.planefinder.ui.home.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.AppScaffold
import com.dorvenia.planefinder.R

/**
 * A full screen under a top bar whose start action (back) runs [startActionClick]; the content
 * scrolls vertically when [scrollable].
 */
@Composable
fun TextBlock(
    startActionImageVector: ImageVector,
    startActionClick: () -> Unit,
    scrollable: Boolean,
    content: @Composable () -> Unit,
) {
    AppScaffold(navigationIcon = startActionImageVector, onNavigationClick = startActionClick) { padding ->
        val modifier = Modifier.fillMaxSize().padding(padding)
        Box(if (scrollable) modifier.verticalScroll(rememberScrollState()) else modifier) {
            content()
        }
    }
}

/** The wide button that ends a form page and moves on. */
@Composable
fun ContinueButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(onClick = onClick, modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.button_continue))
    }
}
