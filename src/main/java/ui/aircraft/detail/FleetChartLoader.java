/*
 * A coroutine body that decides whether fleet data for the shown aircraft should be requested. It
 * reads the airline code and the aircraft type code from the payload. If either is missing, it
 * writes an error result straight into the view model's fleet state. Otherwise it launches a
 * FetchFleetAction only while that state is still Idle, and any non-Idle state is left untouched,
 * so re-running the body does not start a second fetch.
 */
package ui.aircraft.detail;

import airlines.Airline;

import com.dorvenia.planefinder.api.models.AircraftInformation;
import com.dorvenia.planefinder.api.models.AircraftPayload;

import hk.FetchResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.aircraft.ui.AircraftViewModel;
import app.aircraft.ui.FetchFleetAction;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.aircraft.detail.FleetChartKt$FleetChart$1$1", f = "FleetChart.kt", l = {}, m = "invokeSuspend")
public final class FleetChartLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AircraftViewModel viewModel;
    public final AircraftPayload aircraft;

    // Arity 2 matches the two-argument invoke below.
    public FleetChartLoader(AircraftViewModel aircraftViewModel, AircraftPayload aircraftPayload, Continuation continuation) {
        super(2, continuation);
        this.viewModel = aircraftViewModel;
        this.aircraft = aircraftPayload;
    }

    // Returns a fresh instance bound to the new continuation, so each run starts from the top with
    // the same view model and aircraft. The first argument is ignored.
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FleetChartLoader(viewModel, aircraft, continuation);
    }

    // Each call builds a new instance through create and runs invokeSuspend once with Unit. The
    // body has no suspension points, so the result is always Unit.
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FleetChartLoader) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it was resumed with is a failure.
        ResultKt.throwOnFailure(obj);
        Airline airline = aircraft.getAirline();
        String code = airline != null ? airline.getCode() : null;
        AircraftInformation aircraftType = aircraft.getAircraft();
        String typeCode = aircraftType != null ? aircraftType.getTypeCode() : null;
        MutableStateFlow fleetState = viewModel.getFleet();
        // For example, an airline code with a null type code takes this branch and stores
        // ErrorResult(null, null, null), even when a fetch result is already present.
        if (code == null || typeCode == null) {
            FetchResult.ErrorResult errorResult = new FetchResult.ErrorResult(null, null, null);
            // getClass here only forces a NullPointerException if fleet is null.
            fleetState.getClass();
            fleetState.setValue(errorResult);
        } else if (fleetState.getValue() instanceof FetchResult.Idle) {
            // Under the view model's fetchJob, so a new selection cancels a fetch still running for the last one.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getFetchJob(), CoroutineStart.DEFAULT, new FetchFleetAction(viewModel, code, typeCode));
        }
        return Unit.INSTANCE;
    }
}
