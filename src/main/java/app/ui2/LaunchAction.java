/*
 * Function0 that, on each invoke, builds a new LaunchActionCoroutine from its eleven captured
 * values and passes it to mp.f_2.c with the stored scope. Every call produces a separate
 * LaunchActionCoroutine, so repeated invocations are not merged here. The repository, store, token
 * and callbacks are handed over by reference; none of them is read or changed in this class.
 */
package app.ui2;

import android.content.Context;

import app.auth.SessionDataStoreManager;
import app.sheet.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l1.w1_2;
import mp.i0_2;

public final class LaunchAction implements Function0 {
    public final i0_2 scope;
    public final d5.n_2 repository;
    public final Context context;
    public final d5.s0_2 store;
    public final Function0 onDone;
    public final w1_2 visibleState;
    public final String token;
    public final boolean enabled;
    public final SessionDataStoreManager resultHandler;
    public final SheetState onFailure;
    public final Function0 onSuccess;

    /**
     * Nothing is validated; nulls are stored as given and reach LaunchActionCoroutine unchanged.
     */
    public LaunchAction(i0_2 scope, d5.n_2 repository, Context context, d5.s0_2 store, Function0 onDone, w1_2 visibleState, String token, boolean enabled, SessionDataStoreManager resultHandler, SheetState onFailure, Function0 onSuccess) {
        this.scope = scope;
        this.repository = repository;
        this.context = context;
        this.store = store;
        this.onDone = onDone;
        this.visibleState = visibleState;
        this.token = token;
        this.enabled = enabled;
        this.resultHandler = resultHandler;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke() {
        // The constructor order differs from the argument order used below. scope comes first in
        // the fields but is passed fifth, after onDone. Keep both lists aligned when adding a
        // parameter.
        d5.n_2 rep = repository;
        Context ctx = context;
        d5.s0_2 store = this.store;
        Function0 onDone = this.onDone;
        i0_2 coroutineScope = scope;
        w1_2 state = visibleState;
        String token = this.token;
        boolean enabled = this.enabled;
        SessionDataStoreManager resultHandler = this.resultHandler;
        SheetState onFailure = this.onFailure;
        Function0 onSuccess = this.onSuccess;

        // mp.f_2.c gets the scope, two nulls, the new LaunchActionCoroutine and 3. The
        // LaunchActionCoroutine itself also receives the scope and ends with a null argument.
        mp.f_2.c(
                coroutineScope,
                null,
                null,
                new LaunchActionCoroutine(
                        rep,
                        ctx,
                        store,
                        onDone,
                        coroutineScope,
                        state,
                        token,
                        enabled,
                        resultHandler,
                        onFailure,
                        onSuccess,
                        null
                ),
                3
        );
        return Unit.INSTANCE;
    }
}
