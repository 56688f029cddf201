package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import z2.m3_2;

/**
 * Hands a HideJob carrying controller and then to the scope on each call.
 */
public final class LaunchHideAction implements Function0 {
    public final mp.i0_2 scope;
    public final m3_2 controller;
    public final Function0 then;

    public LaunchHideAction(mp.i0_2 scope, m3_2 controller, Function0 then) {
        this.scope = scope;
        this.controller = controller;
        this.then = then;
    }

    @Override
    public final Object invoke() {
        // then is passed into the job rather than called here. When it runs depends on the job.
        HideJob job = new HideJob(this.controller, this.then, null);
        mp.f_2.c(this.scope, null, null, job, 3);
        return Unit.INSTANCE;
    }
}
