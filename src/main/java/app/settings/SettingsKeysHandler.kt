package app.settings

import app.search.AirlineSearchScreen
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/** Kind 0 launches a settings coroutine for the given keys; kind 1 shows the airline search host. */
class SettingsKeysHandler : Function2<Any?, Any?, Any?> {
    /**
     * kind records which constructor ran, and therefore how invoke casts the two fields. Any value
     * other than 0 takes the airline search branch.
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

    /**
     * changed is not stored and plays no part in invoke.
     */
    constructor(
        navController: g9.d1_2,
        paddingValues: e0.i2_2,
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
                // mp.f_2.c is reached.
                val keys = p1 as Set<*>
                val changed = p2 as Int
                mp.f_2.c(
                    scope,
                    null,
                    null,
                    LabelStyleSelectCoroutine(settings, keys, changed, null),
                    3,
                )
                return Unit
            }
            else -> {
                val navController = scopeOrComponent as g9.d1_2
                val paddingValues = settingsOrState as e0.i2_2
                // In this branch p1 is cast to the composer and p2 is not read.
                AirlineSearchScreen.AirlineSearchHost(
                    navController,
                    paddingValues,
                    p1 as Composer,
                    l1.z2_2.a(1),
                )
                return Unit
            }
        }
    }
}
