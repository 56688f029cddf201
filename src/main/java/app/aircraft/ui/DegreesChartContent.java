package app.aircraft.ui;

import l1.r4_2;

import w.a3_2;

public final class DegreesChartContent implements dp.n_2 {

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Integer valueState = (Integer) obj;
        l1.l_2 composer = (l1.l_2) obj2;
        int intValue = ((Number) obj3).intValue();
        composer.M(-21204311);
        // Values animate as sin/cos pairs, so a change from 350 to 10 crosses the short gap
        // instead of passing back through 180.
        a3_2 converter = new a3_2(new DegreesToSinCos(), new BearingLambda());
        w.y2_2 spec = w.o_2.d(2000, 0, w.o0_2.d, 2);
        r4_2 state = w.h_2.d(valueState, converter, spec, null, null, composer, intValue & 14, 56);
        composer.E();
        return state;
    }
}
