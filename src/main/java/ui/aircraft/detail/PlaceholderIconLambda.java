package ui.aircraft.detail;

import app.ui.b9_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderIconLambda implements Function2 {

    public PlaceholderIconLambda() {
    }

    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        int intValue = (Integer) obj2;
        // With intValue 2 the first argument is 0 and the second false, and the else branch calls
        // y(). Values such as 0, 1 or 3 pass true.
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            b9_2.b(c1.h_2.a(), null, null, 0L, composer, 48, 12);
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
