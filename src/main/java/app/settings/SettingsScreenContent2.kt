package app.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.ui2.sectionBlock
import app.ui2.divider
import kotlinx.coroutines.CoroutineScope

class SettingsScreenContent2(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(p1: PaddingValues, p2: Composer, p3: Int): Unit {
        // Only the units block sets verticalPadding (4); the airport codes block, after a divider,
        // uses sectionBlock's default.
        sectionBlock(
            verticalPadding = 4.toFloat(),
            content = UnitsSection(settings = settings, scope = scope)
        )
        divider()
        sectionBlock(
            content = AirportCodesSection(settings = settings, scope = scope)
        )
    }
}
