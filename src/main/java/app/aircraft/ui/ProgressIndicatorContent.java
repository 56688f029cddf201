package app.aircraft.ui;

import l1.r4_2;

public final class ProgressIndicatorContent implements dp.n_2 {

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int targetValue = (Integer) obj;
        l1.l_2 composer = (l1.l_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // M and E must stay paired, so the group opened here is closed before the state is
        // returned.
        composer.M(368031738);
        r4_2 state = w.h_2.c(targetValue, ProgressSpecHolder.progressSpec, composer, intValue & 14 | 48, 12);
        composer.E();
        return state;
    }
}
