/*
 * Acts as one Function1 whose branch is fixed when the object is built. Branches 0 and 1 build
 * view models from CreationExtras, branch 2 formats an optional heading, and any other kind
 * enables JavaScript on a WebView. Each branch casts arg to the type it expects, so an argument of
 * the wrong type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.singleflight

import android.app.Application
import android.webkit.WebView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import com.dorvenia.planefinder.utils.UnitFormatUtils

/**
 * Runs one of four small function bodies, selected by [kind].
 */
class InitializerDispatcher(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val initializer = arg as CreationExtras
                // checkNotNull throws IllegalStateException when the extras carry no Application.
                val app = checkNotNull(initializer[APPLICATION_KEY]) as Application
                SingleFlightPlaybackViewModel(SettingsDataStoreManager(app))
            }
            1 -> {
                val initializer = arg as CreationExtras
                androidx.navigation.compose.BackStackEntryIdViewModel(initializer.createSavedStateHandle())
            }
            // A null Int stays null through the safe call, so formatHeading receives null.
            2 -> UnitFormatUtils.formatHeading((arg as Int?)?.toDouble())
            else -> {
                val webView = arg as WebView
                webView.settings.javaScriptEnabled = true
                Unit
            }
        }
    }
}
