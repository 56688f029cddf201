package account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class InvokeAction implements Function0 {
    public final int id;
    public final Object target;

    public InvokeAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * With id 0 the MutableState target is set to false. Any other id runs target as a Function0, so
     * target's type must match the id.
     */
    @Override
    public Object invoke() {
        switch (this.id) {
            case 0:
                ((MutableState) this.target).setValue(false);
                return Unit.INSTANCE;
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
