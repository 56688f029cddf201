/*
 * Serves two roles chosen by kind. Kind 0 is a Balloon builder callback that changes nothing. Any
 * other kind is a factory that creates MyFlightsViewModel from CreationExtras.
 */
package app.devtools

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.SessionDataStoreManager
import com.skydoves.balloon.Balloon
import app.myflights.MyFlightsViewModel
import app.myflights2.MyFlightsStore

class TooltipInitializer(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                // The balloon builder keeps its default configuration
                it as Balloon.Builder
                return Unit
            }
            else -> {
                val extras = it as CreationExtras
                // checkNotNull throws IllegalStateException when the extras hold no
                // APPLICATION_KEY entry. Callers must therefore pass extras that include the
                // Application.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                return MyFlightsViewModel(MyFlightsStore(application), SessionDataStoreManager.getInstance(application))
            }
        }
    }
}
