/*
 * No-argument action picked by kind: 0 sets the captured MutableState to true, 1 sets it to false,
 * and any other kind calls a Function2 with null and a string.
 */
package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class BooleanAction implements Function0 {
    public final int kind;
    public final Object target;

    public BooleanAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((MutableState) obj).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                ((MutableState) obj).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // The second argument is the String "true", not a Boolean, so a receiver that casts it
            // to Boolean would throw.
            default:
                ((Function2) obj).invoke(null, "true");
                return Unit.INSTANCE;
        }
    }
}
