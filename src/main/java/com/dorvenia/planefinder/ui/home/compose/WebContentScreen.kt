/*
 * Shows a page whose address comes from navigation arguments in a WebView, under a header with a
 * back arrow that pops the back stack. WebContentScreen reads optionsUrl from the fragment's
 * arguments and passes it to WebContentScreenImpl. That function records a screen view and builds
 * the WebView with JavaScript and DOM and database storage enabled.
 */
package com.dorvenia.planefinder.ui.home.compose

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import app.ui2.trackScreenView
import com.dorvenia.planefinder.ui.home.compose.TextBlock
import app.ui2.WindowContent
import home.WebContentScreenArgs

@Keep
@Composable
fun WebContentScreen() {
    // Despite its name, this holds the current fragment, which supplies both the nav controller
    // and the arguments.
    val context = LocalFragment.current
    val navController = context.findNavController()
    // navArgs returns a lazy holder. The .value read below parses the arguments and caches them on
    // first use.
    val optionsArgs = context.navArgs<WebContentScreenArgs>()

    WindowContent {
        WebContentScreenImpl(
            optionsArgs.value.optionsUrl,
            callback = { navController.popBackStack() }
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebContentScreenImpl(
    url: String,
    callback: () -> Unit
) {
    trackScreenView("Web Content")
    TextBlock(
        startActionImageVector = Icons.Default.ArrowBack,
        startActionClick = callback,
        scrollable = false
    ) {
        // Both are remembered inside the content lambda, so they survive recomposition. The url
        // only sets the starting page.
        val state = rememberWebViewState(url = url)
        val navigator = rememberWebViewNavigator()

        Column(Modifier.fillMaxSize()) {
            // captureBackPresses = false means the system back press does not step back through
            // the page's history.
            WebView(
                state = state,
                modifier = Modifier.fillMaxWidth(),
                captureBackPresses = false,
                navigator = navigator,
                onCreated = { webView ->
                    webView.isNestedScrollingEnabled = false

                    webView.settings.javaScriptCanOpenWindowsAutomatically = true
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                    webView.settings.databaseEnabled = true
                }
            )
        }
    }
}
