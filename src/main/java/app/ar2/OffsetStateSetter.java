package app.ar2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

public final class OffsetStateSetter implements Function1 {
    public final MutableState state;

    public OffsetStateSetter(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // A null value or one of another type throws here. The size is stored as it is.
        IntSize size = (IntSize) java.util.Objects.requireNonNull(value);
        state.setValue(size);
        return Unit.INSTANCE;
    }
}
