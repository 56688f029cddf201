/*
 * Creates, or reuses from the current ViewModelStoreOwner, the MyFlightsViewModel that is backed
 * by a MyFlightsStore and the session manager, both built from the composition's context.
 */
package app.myflights.nav

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.SessionDataStoreManager
import app.myflights.MyFlightsViewModel
import app.myflights2.MyFlightsStore

@Composable
fun obtainViewModel(): MyFlightsViewModel {
    val context = LocalContext.current
    // Throws IllegalStateException when no owner is in scope, rather than falling back to another
    // store.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    return viewModel<MyFlightsViewModel>(
        owner,
        factory = viewModelFactory {
            // This runs only while the owner's store has no MyFlightsViewModel, so later calls
            // return the first instance.
            initializer {
                MyFlightsViewModel(
                    MyFlightsStore(context),
                    SessionDataStoreManager.getInstance(context)
                )
            }
        }
    )
}
