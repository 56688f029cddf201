/*
 * A no-argument callback whose action is picked by kind each time it runs. Kind 0 looks up the
 * payload's departure airport and forwards its IATA code to the captured one-argument callback.
 * Every other kind hands the captured pair to ScreenUtilsKtKt.openUri. Both paths return Unit, so
 * the caller gets no sign of which branch ran.
 */
package ui.aircraft.detail;

import android.content.Context;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import app.airport.Airport;
import app.ui2.ScreenUtilsKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.platform.UriHandler;

/**
 * Kind 0 expects an AircraftPayload and a Function1. Other kinds expect a UriHandler and a Context.
 */
public final class ActionContent implements Function0 {
    public final int kind;
    public final Object $first;
    public final Object $second;

    public ActionContent(int i, Object obj, Object obj2) {
        this.kind = i;
        this.$first = obj;
        this.$second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // $first and $second are cast only here, so a pair that doesn't match the kind throws a
        // ClassCastException when invoked, not when constructed.
        switch (this.kind) {
            case 0:
                AircraftPayload aircraftPayload = (AircraftPayload) this.$first;
                Airport airport = aircraftPayload.getDepartureAirport();
                // With no departure airport the callback is not called at all, and Unit is still
                // returned.
                if (airport != null) {
                    String str = airport.getIata();
                    ((Function1) this.$second).invoke(str);
                }
                return Unit.INSTANCE;
            default:
                // Opens a fixed address through the captured UriHandler and Context.
                ScreenUtilsKtKt.openUri((UriHandler) this.$first, (Context) this.$second, "https://portal.example");
                return Unit.INSTANCE;
        }
    }
}
