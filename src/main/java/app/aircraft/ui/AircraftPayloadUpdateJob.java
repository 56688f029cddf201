package app.aircraft.ui;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import app.aircraft.Aircraft;

/* compiled from: Aircraft.kt */
public final class AircraftPayloadUpdateJob extends uo.j_2 implements kotlin.jvm.functions.Function2 {

    public final Aircraft aircraft;
    public final AircraftPayload payload;

    public AircraftPayloadUpdateJob(Aircraft aircraft, AircraftPayload aircraftPayload, so.b_2<? super AircraftPayloadUpdateJob> continuation) {
        super(2, (so.b_2) continuation);
        this.aircraft = aircraft;
        this.payload = aircraftPayload;
    }

    /**
     * Each create returns a new job holding the same aircraft and payload.
     */
    public final so.b_2<kotlin.Unit> create(Object obj, so.b_2<?> continuation) {
        return (so.b_2<kotlin.Unit>) (so.b_2) new AircraftPayloadUpdateJob(this.aircraft, this.payload, (so.b_2) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((AircraftPayloadUpdateJob) (Object) create((mp.i0_2) obj, (so.b_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Finishes in a single step with no suspension point.
     */
    public final Object invokeSuspend(Object obj) {
        to.a_2 suspended = to.a_2.COROUTINE_SUSPENDED;
        mo.o_2.b(obj);
        Aircraft current = this.aircraft;
        // With a null aircraft the job does nothing, and the payload is never applied.
        if (current != null) {
            current.updateHistoricRefs(this.payload);
        }
        return kotlin.Unit.INSTANCE;
    }
}
