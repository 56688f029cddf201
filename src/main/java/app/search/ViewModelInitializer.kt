/*
 * Provides a creation function selected by kind. Kind 0 builds a SearchViewModel from the
 * application's resources and a new SettingsDataStoreManager, kind 1 creates a
 * NavControllerViewModel, and any other kind wraps a Float in AnimationVector1D.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

/** Kind 0 and 1 build view models from creation extras; any other kind wraps a float value. */
internal class ViewModelInitializer(
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val extras = arg as CreationExtras
                // checkNotNull throws IllegalStateException when the extras carry no application,
                // so kind 0 needs extras supplied by an Android view-model provider.
                val context: Context = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                val resources = context.resources
                val settings = SettingsDataStoreManager(context)
                SearchViewModel(resources, settings)
            }
            1 -> {
                arg as CreationExtras
                androidx.navigation.NavControllerViewModel()
            }
            else -> {
                val floatValue = arg as Float
                androidx.compose.animation.core.AnimationVector1D(floatValue)
            }
        }
    }
}
