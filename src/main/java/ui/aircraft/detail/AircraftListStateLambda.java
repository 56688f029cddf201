/*
 * Stores the arguments for AircraftDetailsKt2.AircraftPhotoSection and forwards them when invoked:
 * an aircraft, a list, loading and error flags, a selection callback, the view model and a
 * modifier. The list is kept by reference, so changes its owner makes after construction are seen
 * at the next invoke.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.aircraft.ui.AircraftViewModel;

public final class AircraftListStateLambda implements Function2 {
    public final AircraftPayload aircraft;
    public final List items;
    public final boolean isLoading;
    public final boolean isError;
    public final Function1 onSelect;
    public final AircraftViewModel viewModel;
    public final Modifier modifier;

    public AircraftListStateLambda(AircraftPayload aircraftPayload, List list, boolean isLoading, boolean isError, Function1 onSelect, AircraftViewModel aircraftViewModel, Modifier modifier, int i) {
        this.aircraft = aircraftPayload;
        this.items = list;
        this.isLoading = isLoading;
        this.isError = isError;
        this.onSelect = onSelect;
        this.viewModel = aircraftViewModel;
        this.modifier = modifier;
    }

    /**
     * Both flags pass through unchanged, so the case where loading and error are true together is
     * decided inside AircraftPhotoSection. The second argument must be a non-null Integer.
     */
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        ((Integer) obj2).getClass();
        AircraftDetailsKt2.AircraftPhotoSection(aircraft, items, isLoading, isError, onSelect, viewModel, modifier, composer, l1.z2_2.a(1));
        return Unit.INSTANCE;
    }
}
