package app.screen;

import kotlin.jvm.functions.Function0;

import l1.g4_2;

/**
 * Supplies a starting value of false, built fresh on each call.
 */
public final class InitialHiddenState implements Function0 {
    @Override
    public final Object invoke() {
        return g4_2.f(Boolean.FALSE);
    }
}
