/*
 * Restart lambda that replays GlobalPlaybackSetupSheetKt.TimezoneSelector with the captured
 * timezone settings, time and three callbacks, using the composer given at invocation.
 */
package app.screen;

import app.settings.flow.PlaybackTimezoneSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class FilterContent implements Function2 {
    public final PlaybackTimezoneSettings settings;
    public final long time;
    public final Function1 onTimeChanged;
    public final Function1 onSettingsChanged;
    public final Function0 onClose;

    /**
     * time receives the raw long j, which is forwarded to the selector unchanged.
     */
    public FilterContent(PlaybackTimezoneSettings settings, long j, Function1 onTimeChanged, Function1 onSettingsChanged, Function0 onClose, int flags) {
        this.settings = settings;
        this.time = j;
        this.onTimeChanged = onTimeChanged;
        this.onSettingsChanged = onSettingsChanged;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        // A fixed constant is fed to updateChangedFlags, so every replay passes the selector the
        // same changed flags whatever the caller sends.
        int changedFlags = ChangedFlagsUtil.updateChangedFlags(24577);

        GlobalPlaybackSetupSheetKt.TimezoneSelector(
                this.settings,
                this.time,
                this.onTimeChanged,
                this.onSettingsChanged,
                this.onClose,
                composer,
                changedFlags
        );

        return Unit.INSTANCE;
    }
}
