package app.aircraft.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController
import app.aircraft.AircraftRegistry2
import alerts2.ManufacturerFamilyItemContent
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

/**
 * Shared lambda: kind 0 creates the [AircraftViewModel], any other kind fills the
 * manufacturer list of a lazy column.
 */
class ScreenLambda(private val kind: Int, private val captured: Any?) : Function1<Any?, Any?> {
    /**
     * The cast of captured depends on kind: kind 0 expects a Context, any other kind a NavHostController; a
     * mismatched pair throws ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val context = captured as Context
            AircraftViewModel(SettingsDataStoreManager(context))
        }
        else -> {
            val holder = captured as NavHostController
            val scope = p1 as LazyListScope
            // One item per manufacturer, counted from AircraftRegistry2 each time the list content
            // is built.
            scope.items(
                AircraftRegistry2.manufacturers.size,
                itemContent = { index -> ManufacturerFamilyItemContent(holder, index) }
            )
        }
    }
}
