/*
 * A no-argument function whose kind decides its result. Kind 0 sets the target's value to false
 * and returns Unit, kind 1 returns target.a.g() from a y.q2_2, and any other kind wraps the
 * target's b0 long in a new f2.d_2.
 */
package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSupplierLambda implements Function0 {
    public final int kind;
    public final Object target;

    public ValueSupplierLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(kind) {
            case 0:
                ((l1.w1_2) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                y.q2_2 sheetState = (y.q2_2) target;
                // Returns whatever g() yields rather than Unit, so the result type depends on
                // kind.
                return sheetState.a.g();
            default:
                long packedValue = ((y.o1_2) target).b0;

                return new f2.d_2(packedValue);
        }
    }
}
