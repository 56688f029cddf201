/*
 * Holds the arguments for one AircraftDetailsKt2.AircraftInfoScreen call: aircraft, selected and
 * expanded flags, modifier, view model and action callback. It replays them each time it is
 * invoked with two arguments. The fields are final, so repeated invocations always pass the same
 * six values and only the first invoke argument varies.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.aircraft.ui.AircraftViewModel;

public final class AircraftCardLambda implements Function2 {
    public final AircraftPayload aircraft;
    public final boolean isSelected;
    public final boolean isExpanded;
    public final Modifier modifier;
    public final AircraftViewModel viewModel;
    public final Function1 onAction;

    public AircraftCardLambda(AircraftPayload aircraftPayload, boolean isSelected, boolean isExpanded, Modifier modifier, AircraftViewModel aircraftViewModel, Function1 onAction, int i) {
        this.aircraft = aircraftPayload;
        this.isSelected = isSelected;
        this.isExpanded = isExpanded;
        this.modifier = modifier;
        this.viewModel = aircraftViewModel;
        this.onAction = onAction;
    }

    /**
     * Forwards the captured values in constructor order plus the first argument. The second
     * argument must be a non-null Integer, but it is ignored.
     */
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        ((Integer) obj2).getClass();
        AircraftDetailsKt2.AircraftInfoScreen(aircraft, isSelected, isExpanded, modifier, viewModel, onAction, composer, l1.z2_2.a(1));
        return Unit.INSTANCE;
    }
}
