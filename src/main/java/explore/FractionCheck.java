/*
 * Compares a numeric state's float value with a bound chosen by id. With id 0 it returns whether
 * the value is below 0.9, and any other id whether it is above 0. For example, 0.95 gives false
 * for id 0 and true for others.
 */
package explore;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

public final class FractionCheck implements Function0 {
    public final int id;
    public final State state;

    public FractionCheck(State state, int i) {
        this.id = i;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.id) {
            case 0:
                return Boolean.valueOf(((Number) this.state.getValue()).floatValue() < 0.9f);
            default:
                return Boolean.valueOf(((Number) this.state.getValue()).floatValue() > 0.0f);
        }
    }
}
