package app.ui2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewDismissAction implements Function0 {
    public final View view;

    public ViewDismissAction(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The lookup runs from view on every call, with nothing cached between calls.
        g9.r1_2.a(view).e();
        return Unit.a;
    }
}
