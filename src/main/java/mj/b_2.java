/*
 * Runs as a coroutine body that checks map service availability for a context and publishes the
 * outcome into GoogleMapsInitializer.b. On status 0 it sends the shared attribution id through a
 * remote helper, logging and ignoring failures of that step, then sets SUCCESS. Any other status
 * sets FAILURE. The body contains no suspension, so one pass through invokeSuspend completes it.
 */
package mj;

import af.g_2;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import map.remote.p_2;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import xe.l_2;

@DebugMetadata(c = "com.google.maps.android.compose.internal.GoogleMapsInitializer$initialize$3", f = "GoogleMapsInitializer.kt", l = {}, m = "invokeSuspend")
public final class b_2 extends SuspendLambda implements Function2 {
    public final Context a;

    public b_2(Context context, Continuation<? super b_2> completion) {
        super(2, (Continuation) completion);
        this.a = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh instance bound to the same context; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new b_2(a, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the new instance at once, with Unit as the start result.
        return ((b_2) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        Context localContext = this.a;
        int status;
        // The availability check runs under the class lock of g_2, so concurrent runs perform it
        // one at a time.
        synchronized (g_2.class) {
            status = g_2.a(localContext, null, null);
        }
        if (status == 0) {
            String attributionId = GoogleMapsInitializer.e;
            // registers the attribution id with the maps service
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                xe.a_2 helper = p_2.a(localContext, null);
                de.c_2 wrapper = new de.c_2<>(localContext);
                Parcel parcel = helper.v0();
                l_2.d(parcel, wrapper);
                parcel.writeString(attributionId);
                // Hands the prepared parcel, holding the wrapped context and then the id, to the
                // helper.
                helper.v1(12, parcel);
            } catch (GooglePlayServicesNotAvailableException | RemoteException exception) {
                // Failures are logged under tag "f" and swallowed, so the state below still
                // becomes SUCCESS.
                Log.e("f", "Failed to add internal usage attribution id.", exception);
            }
            GoogleMapsInitializer.b.setValue(d_2.SUCCESS);
        } else {
            GoogleMapsInitializer.b.setValue(d_2.FAILURE);
        }
        return Unit.INSTANCE;
    }
}
