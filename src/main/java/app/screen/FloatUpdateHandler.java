/*
 * Applies a new speed value in two steps. It first stores the Float into the manager's speed
 * holder through s1_2.h, then forwards the same boxed value to onChanged, so the callback runs
 * after the holder has been given the value.
 */
package app.screen;

import app.aircraft.GlobalPlaybackManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pp.s1_2;

public final class FloatUpdateHandler implements Function1 {
    public final GlobalPlaybackManager viewModel;
    public final Function1 onChanged;

    public FloatUpdateHandler(GlobalPlaybackManager globalPlaybackManager, Function1 function1) {
        this.viewModel = globalPlaybackManager;
        this.onChanged = function1;
    }

    @Override
    public final Object invoke(Object p0) {
        // The value stays boxed, so a null argument passes the cast and reaches both targets.
        Float f = (Float) p0;
        s1_2 speed = viewModel.speed;
        speed.h(null, f);
        onChanged.invoke(f);
        return Unit.INSTANCE;
    }
}
