package testing

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel

/**
 * The activity's view model for a screen shown on its own. Its app-wide observers (push topics, alerts, resources)
 * are stopped at once by clearing its store: under Robolectric there are no Play services for the push topics, and
 * the screen reads only the stores behind it. It is built off the main thread, so the observers are only queued on
 * the main looper when the store is cleared, and never start.
 */
fun screenViewModel(context: Context): MainActivityViewModel {
    val store = ViewModelStore()
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MainActivityViewModel(SessionDataStoreManager.getInstance(context), SettingsDataStoreManager.getInstance(context)) as T
    }
    var viewModel: MainActivityViewModel? = null
    val builder = Thread {
        viewModel = ViewModelProvider(store, factory)[MainActivityViewModel::class.java]
        store.clear()
    }
    builder.start()
    builder.join()
    return viewModel!!
}
