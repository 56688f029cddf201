/*
 * Continuation for GoogleMapsInitializer.initialize, whose metadata lists two suspension points.
 * Each resume stores the incoming result in d, sets the top bit of i, and calls initialize again
 * with a null first argument and this object.
 */
package mj;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.google.maps.android.compose.internal.GoogleMapsInitializer", f = "GoogleMapsInitializer.kt", l = {156, 118}, m = "initialize")
public final class a_2 extends ContinuationImpl {
    public Context a;
    public vp.c_2 b;
    public Object d;
    public int i;
    public final GoogleMapsInitializer e;

    public a_2(GoogleMapsInitializer owner, ContinuationImpl completion) {
        super(completion);
        this.e = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.d = result;
        // flags the state machine as resumed
        i |= Integer.MIN_VALUE;
        return e.initialize(null, this);
    }
}
