/*
 * Supplier whose result depends on id: 0 returns the boxed Integer 2, and any other id returns
 * Unit, e.g. id = 3 gives Unit.
 */
package app.airport.board;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantOrUnitProvider implements Function0 {
    public final int id;

    public ConstantOrUnitProvider(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return 2;
            default:
                return Unit.INSTANCE;
        }
    }
}
