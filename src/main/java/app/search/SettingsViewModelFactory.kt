/*
 * A one-argument lambda whose kind picks between two jobs. Kind 0 ignores the view-model extras
 * and builds a SearchViewModel from the resources and a settings store made from the context. Any
 * other kind registers a setup entry and returns a disposer tied to it.
 */
package app.search

import android.content.Context
import android.content.res.Resources
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import runtime.DisposableScope
import setup.SetupState
import setup.SetupStateDisposer
import viewmodel.ViewModelExtras

class SettingsViewModelFactory(val kind: Int, val target: Any?, val extra: Any?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val resources = target as Resources
                val context = extra as Context
                o as ViewModelExtras
                SearchViewModel(resources, SettingsDataStoreManager(context))
            }
            else -> {
                val setupState = target as SetupState
                val entry = extra as SetupState.Entry
                o as DisposableScope?
                setupState.entries.add(entry)
                setupState.isSet.setValue(true)
                SetupStateDisposer(setupState, entry)
            }
        }
    }
}
