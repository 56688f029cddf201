/*
 * Two-argument callback that ignores both values and returns Unit.
 */
package app.ar2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoOpFloatPairCallback implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        // The casts and unboxing throw if either argument is null or not a Float.
        Float firstValue = (Float)first;
        Float secondValue = (Float)second;
        firstValue.floatValue();
        secondValue.floatValue();
        return Unit.INSTANCE;
    }
}
