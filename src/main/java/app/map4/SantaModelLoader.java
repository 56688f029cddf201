/*
 * A coroutine body, run with a CoroutineScope receiver, that loads the Santa model from
 * 3D/Santa/Santa through ModelLoader and registers it with the controller's map under the key
 * "Santa". create copies the captured controller, context and scale into a fresh instance for each
 * launch, and invoke runs that instance with Unit. Nothing in the body suspends, so it completes
 * in one pass.
 */
package app.map4;

import android.content.Context;

import wavefront.ModelLoader;

import marker.MarkerOptions;
import marker.ModelSet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.shared.map.MapController3D$initializeModels$2", f = "MapController.kt", l = {}, m = "invokeSuspend")
public final class SantaModelLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapController3D controller;
    public final Context context;
    public final double scale;

    public SantaModelLoader(MapController3D mapController3D, Context context, double d, Continuation continuation) {
        super(2, continuation);
        this.controller = mapController3D;
        this.context = context;
        this.scale = d;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per launch, carrying the same captured values and the given continuation.
        return (Continuation<Unit>) (Continuation) new SantaModelLoader(this.controller, this.context, this.scale, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SantaModelLoader) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the value passed in is a failed Result, before any model is loaded.
        ResultKt.throwOnFailure(obj);
        System.nanoTime();
        MarkerOptions[] markerOptionsArr = {new MarkerOptions(ModelLoader.load(this.context, "3D/Santa/Santa"), 0.0d, false)};
        double d = this.scale;
        // The two size arguments are 60 and 70 times the captured scale: with scale 2.0 they
        // become 120.0 and 140.0, while the last argument stays 0.
        this.controller.getMap().registerMarkerModel("Santa", new ModelSet(markerOptionsArr, 60.0d * d, 70.0d * d, 0.0d));
        return Unit.INSTANCE;
    }
}
