/*
 * Exposes the subscriptions repository's coroutine scope through a ViewModel so screens can reach
 * it.
 */
package app.settings

import androidx.lifecycle.ViewModel
import com.dorvenia.planefinder.PlaneFinderApplication

class AppScopeViewModel : ViewModel() {
    val scope = PlaneFinderApplication.subscriptionsRepository.scope
}
