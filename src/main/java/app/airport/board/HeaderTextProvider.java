/*
 * Supplier with no state that returns the same constant string on every call.
 */
package app.airport.board;

import kotlin.jvm.functions.Function0;

public final class HeaderTextProvider implements Function0 {

    @Override
    public final Object invoke() {
        return "header";
    }
}
