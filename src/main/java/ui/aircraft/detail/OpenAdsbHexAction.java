/*
 * No-argument action that calls the captured Function3 with TimelineMode.ADSHEX, the aircraft's
 * ICAO hex and the captured hex string.
 */
package ui.aircraft.detail;

import com.dorvenia.planefinder.ui.timeline.TimelineMode;

import app.aircraft.Aircraft;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenAdsbHexAction implements Function0 {
    public final String $hex;
    public final Aircraft $payload;
    public final Function3 $openTimeline;

    public OpenAdsbHexAction(Function3 scopedContentLambda, Aircraft aircraft, String str) {
        this.$openTimeline = scopedContentLambda;
        this.$payload = aircraft;
        this.$hex = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // getIcaoHex is read when the action runs, not when it is built.
        this.$openTimeline.invoke(TimelineMode.ADSHEX, this.$payload.getIcaoHex(), this.$hex);
        return Unit.INSTANCE;
    }
}
