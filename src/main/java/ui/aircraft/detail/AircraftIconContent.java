/*
 * Composable content lambda that draws the aircraft header: each invoke calls
 * AircraftDetailsKt2.AircraftHeader with the captured payload and modifier and the Composer it is
 * given.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class AircraftIconContent implements Function2 {
    public final Modifier $modifier;
    public final AircraftPayload $payload;

    public AircraftIconContent(AircraftPayload aircraftPayload, Modifier modifier, int i) {
        this.$payload = aircraftPayload;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Flags come from the fixed value 49, whatever int the caller passes.
        AircraftDetailsKt2.AircraftHeader(this.$payload, this.$modifier, (Composer) obj, ChangedFlagsUtil.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
