/*
 * The kind field picks the behaviour. With kind 0, target is a boolean MutableState: the
 * time-dialog event is posted and the state is set to true. With any other kind, the code reads
 * the Z state of target and returns an f2.d_2 built from value.W(0L), or from the fixed constant
 * when that value is null.
 */
package app.screen;

import app.events.AppEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class DismissDialogLambda implements Function0 {
    public final int kind;
    public final Object target;

    public DismissDialogLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 returns Unit and other kinds return the new f2.d_2, so a caller must know which
        // kind it built.
        switch (kind) {
            case 0:
                {
                    MutableState state = (MutableState) target;
                    AppEvents.timeDialog.post();
                    state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    w2.r_2 value = (w2.r_2) ((y.o1_2) target).Z.getValue();
                    // packed unspecified offset (NaN, NaN) when nothing is attached
                    long position = value != null ? value.W(0L) : 9205357640488583168L;
                    return new f2.d_2(position);
                }
        }
    }
}
