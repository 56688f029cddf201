package app.aircraft.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.aircraft.Aircraft
import com.dorvenia.planefinder.api.models.AircraftPayload

/** The detail screen's top bar: the back button, [title] (a compiled composable) and [actions] over the screen background. */
@Composable
fun TopBar(modifier: Modifier?, onBack: () -> Unit, title: AircraftTopBarTitle, actions: AircraftVisibilityContent) =
    BackgroundStyledIconButton({ title.invoke(currentComposer, 0) }, { actions(this) }, onBack, modifier ?: Modifier)

/** Stores the header's measured height, which the detail compares its scroll with. */
class PhotoStateUpdater(private val photoState: MutableIntState) : (Int) -> Unit {
    override fun invoke(index: Int) {
        photoState.intValue = index
    }
}

/** Stores the measured height of the bottom button (kind 0, the one the detail uses). */
class SizeChangeLambda(private val kind: Int, private val height: MutableIntState) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        if (kind == 0) height.intValue = size.height
    }
}

/** Opens the purchase screen without a follow-up action. */
class ClickForwarder(private val onNavigateToPurchase: (String?) -> Unit) : () -> Unit {
    override fun invoke() = onNavigateToPurchase(null)
}
