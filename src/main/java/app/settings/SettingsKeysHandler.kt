/*
 * Packs two unrelated callbacks into one Function2 class. Behaviour is picked by the kind set in
 * the constructor, and two untyped fields are reused to hold each mode's captured values. The
 * constructor that ran decides the kind, so each branch's casts of those fields match what was
 * stored.
 */
package app.settings

import alerts2.AirlineSearchHost
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.data.settings.ColorScheme
import kotlinx.coroutines.launch
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/** Kind 0 launches a settings coroutine for the given keys; kind 1 shows the airline search host. */
class SettingsKeysHandler : Function2<Any?, Any?, Any?> {
    /**
     * The settings constructor sets 0 and the navigation one sets 1; invoke sends every non-zero
     * kind to the airline search branch.
     */
    val kind: Int
    val scopeOrComponent: Any?
    val settingsOrState: Any?

    constructor(
        settings: SettingsDataStoreManager,
        scope: CoroutineScope,
    ) {
        kind = 0
        scopeOrComponent = scope
        settingsOrState = settings
    }

    constructor(
        navController: NavHostController,
        paddingValues: PaddingValues,
        changed: Int,
    ) {
        kind = 1
        scopeOrComponent = navController
        settingsOrState = paddingValues
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = scopeOrComponent as CoroutineScope
                val settings = settingsOrState as SettingsDataStoreManager
                // p1 must be a Set and p2 an Int; otherwise a ClassCastException is thrown before
                // anything is launched.
                val keys = p1 as Set<*>
                val changed = p2 as Int
                @Suppress("UNCHECKED_CAST")
                scope.launch { LabelStyleSelectCoroutine(settings, keys as Set<ColorScheme>, changed).execute() }
                return Unit
            }
            else -> {
                val navController = scopeOrComponent as NavHostController
                val paddingValues = settingsOrState as PaddingValues
                // Composes the host into the Composer given as p1; a p1 that is not a Composer
                // throws ClassCastException.
                composeIn(p1 as Composer) { AirlineSearchHost(
                    navController,
                    paddingValues,
                ) }
                return Unit
            }
        }
    }
}
