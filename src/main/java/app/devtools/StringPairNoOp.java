package app.devtools;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Accepts two strings and ignores them.
public final class StringPairNoOp implements Function2 {
    /**
     * Accepts any two objects, including null, and always returns Unit.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        return Unit.INSTANCE;
    }
}
