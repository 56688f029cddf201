/*
 * Restart lambda that replays GlobalPlaybackSetupSheetKt.GlobalPlaybackHeader with the captured
 * playing and enabled booleans, the start, stop and close callbacks, and the modifier.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class ToggleContent implements Function2 {
    public final boolean isPlaying;
    public final boolean isEnabled;
    public final Function0 onStart;
    public final Function0 onStop;
    public final Function0 onClose;
    public final Modifier modifier;

    /**
     * z is stored as isPlaying and z2 as isEnabled.
     */
    public ToggleContent(boolean z, boolean z2, Function0 onStart, Function0 onStop, Function0 onClose, Modifier modifier, int i) {
        this.isPlaying = z;
        this.isEnabled = z2;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onClose = onClose;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();

        // Flags come from updateChangedFlags(1) each time, so the caller's second argument does
        // not affect the call.
        int i = ChangedFlagsUtil.updateChangedFlags(1);

        Composer composer = (Composer) obj;

        // The booleans are fixed at construction, so showing a different header state needs a new
        // instance.
        GlobalPlaybackSetupSheetKt.GlobalPlaybackHeader(
                this.isPlaying,
                this.isEnabled,
                this.onStart,
                this.onStop,
                this.onClose,
                this.modifier,
                composer,
                i
        );

        return Unit.INSTANCE;
    }
}
