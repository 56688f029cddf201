/*
 * Casts both arguments to String, so a non-String argument throws ClassCastException, and
 * otherwise returns Unit with no other effect.
 */
package alerts2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IgnoreStringPair implements Function2 {
    public IgnoreStringPair() {
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        String string = (String)obj;
        String string2 = (String)o2;
        return Unit.INSTANCE;
    }
}
