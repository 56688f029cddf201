package app.ui.filters2;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Object value;

    public DelegatingAction(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs a NavHostController and calls e(); any other kind runs value as a Function0.
        switch (this.kind) {
            case 0:
                ((NavHostController) this.value).popBackStack();
                return Unit.INSTANCE;
            default:
                ((Function0) this.value).invoke();
                return Unit.INSTANCE;
        }
    }
}
