/*
 * A coroutine body that applies a payload to an aircraft's historic references once, with no
 * suspension point. invoke builds a fresh instance through create with the given continuation and
 * then runs invokeSuspend on it, so each launch starts from the same captured aircraft and
 * payload. invokeSuspend rethrows a failed result before it touches the aircraft.
 */
package app.aircraft.ui;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import app.aircraft.Aircraft;

/* compiled from: Aircraft.kt */
public final class AircraftPayloadUpdateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Aircraft aircraft;
    public final AircraftPayload payload;

    public AircraftPayloadUpdateJob(Aircraft aircraft, AircraftPayload aircraftPayload, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.aircraft = aircraft;
        this.payload = aircraftPayload;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AircraftPayloadUpdateJob(this.aircraft, this.payload, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((AircraftPayloadUpdateJob) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Aircraft current = this.aircraft;
        // With a null aircraft the payload is dropped and the job still finishes normally with
        // Unit.
        if (current != null) {
            current.updateHistoricRefs(this.payload);
        }
        return kotlin.Unit.INSTANCE;
    }
}
