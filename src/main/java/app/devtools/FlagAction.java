/*
 * Function0 whose behavior depends on kind, with state cast to a different type in each branch at
 * invoke time.
 */
package app.devtools;

import i1.b3_2$b;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind selects how the captured state is used.
public final class FlagAction implements Function0 {
    public final int kind;
    public final Object state;

    public FlagAction(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object state = this.state;
        switch (kind) {
            // Kind 0 clears a MutableState flag to false.
            case 0:
                ((androidx.compose.runtime.MutableState) state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Unlike the other branches, kind 1 returns a new x3.h_2 built from a computed float
            // rather than Unit, so a caller that uses this kind reads the result.
            case 1:
                {
                    b3_2$b progress = (b3_2$b) state;
                    float value = z3.b_2.b(i1.b3_2.f, i1.b3_2.g, progress.invoke());
                    return new x3.h_2(value);
                }
            // Every kind other than 0 and 1 lands here, so state must then be an
            // androidx.navigation.d_2.
            default:
                ((androidx.navigation.d_2) state).e();
                return Unit.INSTANCE;
        }
    }
}
