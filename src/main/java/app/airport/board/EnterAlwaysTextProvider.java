package app.airport.board;

import kotlin.jvm.functions.Function0;

import l1.BoolStateKt;
import app.ui2.ScrollBehaviorMode;

public final class EnterAlwaysTextProvider implements Function0 {

    /**
     * Each call creates a new state initialised to ENTER_ALWAYS.
     */
    @Override
    public final Object invoke() {
        return BoolStateKt.mutableStateOf(ScrollBehaviorMode.ENTER_ALWAYS);
    }
}
