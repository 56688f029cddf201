/*
 * Composable content that shows the airport time row for the current timestamp. On each run it
 * reads the timestamp and the playback timezone settings from their states. It uses the settings'
 * timezone when one is set and the captured zone otherwise. It gives the row a click callback that
 * is remembered across runs and, when clicked, posts the time-dialog event and sets visible to
 * true.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import app.airport.Airport;
import app.settings.flow.PlaybackTimezoneSettings;

import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ClockContentLambda implements Function2 {
    public final Airport airport;
    public final ZoneId zone;
    public final State timestamp;
    public final State timezoneSettings;
    public final MutableState visible;

    public ClockContentLambda(Airport airport, ZoneId zone, MutableState timestamp, MutableState timezoneSettings, MutableState visible) {
        this.airport = airport;
        this.zone = zone;
        this.timestamp = timestamp;
        this.timezoneSettings = timezoneSettings;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int changed = (Integer)object2;
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            // These state values are read inside the composable body, so a new timestamp or new
            // settings make the composer run this content again.
            long l = ((Number)this.timestamp.getValue()).longValue();
            PlaybackTimezoneSettings playbackTimezoneSettings = (PlaybackTimezoneSettings)this.timezoneSettings.getValue();
            ZoneId zoneId;
            // Settings that are null, and settings whose timezone is null, both fall back to
            // this.zone.
            if (playbackTimezoneSettings == null || (zoneId = playbackTimezoneSettings.timezone) == null) {
                zoneId = this.zone;
            }
            Object remembered = composer.rememberedValue();
            // Empty means nothing has been stored yet, so the callback is built only on the first
            // run and the same object is reused after that.
            if (remembered == Composer.Companion.Empty) {
                remembered = new DismissDialogLambda(0, this.visible);
                composer.updateRememberedValue(remembered);
            }
            Function0 f2 = (Function0)remembered;
            Modifier modifier = androidx.compose.foundation.layout.g_2.e(Modifier.a_2.b, 64);
            AirportTimeUi.showAirportTimeRow(this.airport, l, zoneId, f2, modifier, composer, 27648);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
