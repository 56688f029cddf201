/*
 * Restart lambda that replays PlaybackBar.TimeInfo with a captured time, timezone settings,
 * possibly null speed and modifier.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import app.settings.flow.PlaybackTimezoneSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class TimeInfoContent implements Function2 {

    public final long timeMillis;
    public final PlaybackTimezoneSettings timezone;
    public final Integer speed;
    public final Modifier modifier;

    /**
     * j, playbackTimezoneSettings and num become timeMillis, timezone and speed.
     */
    public TimeInfoContent(long j, PlaybackTimezoneSettings playbackTimezoneSettings, Integer num, Modifier modifier, int flags) {
        this.timeMillis = j;
        this.timezone = playbackTimezoneSettings;
        this.speed = num;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();

        // Changed flags always come from updateChangedFlags(1), whatever the incoming second
        // argument is.
        int i = ChangedFlagsUtil.updateChangedFlags(1);

        Composer composer = (Composer) obj;

        // Fields are passed in constructor order, followed by the composer and the flags.
        PlaybackBar.TimeInfo(
                this.timeMillis,
                timezone,
                speed,
                modifier,
                composer,
                i
        );
        return Unit.INSTANCE;
    }
}
