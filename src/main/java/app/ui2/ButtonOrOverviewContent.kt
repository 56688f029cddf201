package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload

internal class ButtonOrOverviewContent(private val kind: Int, private val payload: Any?) :
    Function3<Any?, Composer, Int, Unit> {
    /**
     * Kind 0 shows the payload string. Otherwise the payload must be an AirportPayload with a
     * non-null airport, or the !! throws. That label is the IATA code, a space, then the overview
     * text.
     */
    // Called as compiled content lambdas are (a composable class supertype leaves Function3's bridge out).
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = app.settings.composeIn(composer) { when (kind) {
        0 -> Text(payload as String)
        else -> {
            val airport = (payload as AirportPayload).airport!!
            Text(airport.iata + " " + stringResource(R.string.overview))
        }
    } }
}
