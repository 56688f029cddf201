package app.ui.filters2;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiActionRunner implements Function0 {
    public final int kind;
    public final Object value;

    public MultiActionRunner(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a NavHostController in value and calls e(); any other kind expects a Function1 and
        // passes a fixed key.
        switch (this.kind) {
            case 0:
                ((NavHostController) this.value).popBackStack();
                return Unit.INSTANCE;
            default:
                ((Function1) this.value).invoke("myflights_upcoming");
                return Unit.INSTANCE;
        }
    }
}
