package ui.aircraft.detail;

import airlines.Airline;

import com.dorvenia.planefinder.api.models.AircraftInformation;
import com.dorvenia.planefinder.api.models.AircraftPayload;

import hk.FetchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.aircraft.ui.AircraftViewModel;
import app.aircraft.ui.FetchFleetAction;

/**
 * Coroutine body that decides whether the fleet for this aircraft's airline code and type code
 * should be fetched.
 */
@uo.e_2(c = "com.dorvenia.planefinder.ui.aircraft.detail.FleetChartKt$FleetChart$1$1", f = "FleetChart.kt", l = {}, m = "invokeSuspend")
public final class FleetChartLoader extends uo.j_2 implements Function2 {
    public final AircraftViewModel viewModel;
    public final AircraftPayload aircraft;

    public FleetChartLoader(AircraftViewModel aircraftViewModel, AircraftPayload aircraftPayload, so.b_2<? super FleetChartLoader> continuation) {
        super(2, (so.b_2) continuation);
        this.viewModel = aircraftViewModel;
        this.aircraft = aircraftPayload;
    }

    @Override
    public final so.b_2<Unit> create(Object obj, so.b_2<?> continuation) {
        // Each create returns a fresh instance with the same view model and aircraft, so the block
        // always starts from the top.
        return (so.b_2<Unit>) (so.b_2) new FleetChartLoader(viewModel, aircraft, (so.b_2) continuation);
    }

    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FleetChartLoader) (Object) create(obj, (so.b_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        to.a_2 coroutineSingletons = to.a_2.COROUTINE_SUSPENDED;
        mo.o_2.b(obj);
        Airline airline = aircraft.getAirline();
        String code = airline != null ? airline.code : null;
        AircraftInformation aircraftType = aircraft.getAircraft();
        String typeCode = aircraftType != null ? aircraftType.getTypeCode() : null;
        pp.s1_2 fleetState = viewModel.detailsState;
        // If either code is missing, nothing can be fetched, so an error result is stored at once.
        if (code == null || typeCode == null) {
            FetchResult.ErrorResult errorResult = new FetchResult.ErrorResult(null, null, null, 7);
            // getClass here only forces a NullPointerException if detailsState is null.
            fleetState.getClass();
            fleetState.h(null, errorResult);
        } else if (fleetState.getValue() instanceof FetchResult.Idle) {
            mp.f_2.c(androidx.lifecycle.n1_2.a(viewModel), null, null, new FetchFleetAction(viewModel, code, typeCode, null), 3);
        }
        return Unit.INSTANCE;
    }
}
