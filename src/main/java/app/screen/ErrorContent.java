/*
 * Restart lambda for PlaybackBar.PlaybackBar. It captures the bar's modifier, time, timezone
 * settings, two booleans, speed and four callbacks, and replays that call with the composer
 * supplied at invocation. The stored changed value gets bit 0 set and goes through
 * updateChangedFlags. The defaults mask is forwarded unchanged.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import app.settings.flow.PlaybackTimezoneSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class ErrorContent implements Function2 {
    public final Modifier modifier;
    public final long timeMillis;
    public final PlaybackTimezoneSettings timezone;
    public final boolean isActive;
    public final boolean isEnabled;
    /**
     * Boxed, so a null speed is forwarded as it is.
     */
    public final Integer speed;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onSeek;
    public final Function0 onStop;
    public final int changed;
    public final int defaults;

    public ErrorContent(Modifier modifier, long timeMillis, PlaybackTimezoneSettings timezone, boolean isActive, boolean isEnabled, Integer speed, Function0 onPlay, Function0 onPause, Function0 onSeek, Function0 onStop, int changed, int defaults) {
        this.modifier = modifier;
        this.timeMillis = timeMillis;
        this.timezone = timezone;
        this.isActive = isActive;
        this.isEnabled = isEnabled;
        this.speed = speed;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSeek = onSeek;
        this.onStop = onStop;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets bit 0 before the update; for example a stored changed of 6 becomes 7 ahead
        // of updateChangedFlags.
        int changedFlags = ChangedFlagsUtil.updateChangedFlags(this.changed | 1);

        PlaybackBar.PlaybackBar(this.modifier, this.timeMillis, this.timezone, this.isActive, this.isEnabled, this.speed, this.onPlay, this.onPause, this.onSeek, this.onStop, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
