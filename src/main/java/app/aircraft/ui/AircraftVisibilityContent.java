package app.aircraft.ui;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import v.w1_2;
import v.y1_2;

import app.aircraft.Aircraft;

public final class AircraftVisibilityContent implements kotlin.jvm.functions.Function2 {
    public final AircraftPayload payload;
    public final Aircraft aircraft;
    public final boolean visible;

    public AircraftVisibilityContent(AircraftPayload aircraftPayload, Aircraft aircraft, boolean visible) {
        this.visible = visible;
        this.aircraft = aircraft;
        this.payload = aircraftPayload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        int intValue = ((Number) obj2).intValue();
        // Composition runs only when the low two flag bits are not exactly 2, or when D allows it.
        // Otherwise y() is called and nothing is emitted.
        boolean shouldCompose = (intValue & 3) != 2;
        if (composer.D(intValue & 1, shouldCompose)) {
            w1_2 enter = v.y0_2.d(null, 3);
            y1_2 exit = v.y0_2.e(null, 3);
            t1.f_2 content = t1.g_2.c(823155303, true, new AnimatedPhotoContent(this.aircraft, this.payload), composer);
            // The visible flag switches the animated photo content in and out, using the enter and
            // exit transitions built above.
            androidx.compose.animation.d_2.d(this.visible, null, enter, exit, null, content, composer, 1600512, 18);
        } else {
            composer.y();
        }
        return kotlin.Unit.INSTANCE;
    }
}
