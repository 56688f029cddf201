package account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ClearOrInvokeAction implements Function0 {
    public final int id;
    public final Object target;

    public ClearOrInvokeAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * With id 0 the MutableState target is set to null. Any other id runs target as a Function0. A target
     * of the wrong type throws ClassCastException.
     */
    @Override
    public Object invoke() {
        switch (this.id) {
            case 0:
                ((MutableState) this.target).setValue(null);
                return Unit.INSTANCE;
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
