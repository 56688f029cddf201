/*
 * Restart lambda that replays AircraftInfoScreenKt.SettingsSheet with a captured aircraft, five
 * callbacks, and the AircraftViewModel stored as prefs. It also keeps the flags from the original
 * call. Each invocation ORs 1 into those flags, runs them through updateChangedFlags and passes
 * along the composer from its first argument.
 */
package app.screen;

import app.aircraft.Aircraft;
import app.aircraft.ui.AircraftViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class SettingsSheetContent implements Function2 {
    public final Aircraft state;
    public final Function0 onDismiss;
    public final Function0 onSave;
    public final Function0 onReset;
    public final Function0 onToggle;
    public final Function0 onSelect;
    public final AircraftViewModel prefs;
    /**
     * Changed flags of the original call, kept here and reused on every replay.
     */
    public final int flags;

    public SettingsSheetContent(
            Aircraft state,
            Function0 onDismiss,
            Function0 onSave,
            Function0 onReset,
            Function0 onToggle,
            Function0 onSelect,
            AircraftViewModel prefs,
            int flags
    ) {
        this.state = state;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.onReset = onReset;
        this.onToggle = onToggle;
        this.onSelect = onSelect;
        this.prefs = prefs;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        // For example flags 0 become 1 and flags 16 become 17 before the update.
        int changedFlags = ChangedFlagsUtil.updateChangedFlags(this.flags | 1);

        // Arguments keep their captured order and end with the composer and the derived flags.
        AircraftInfoScreenKt.SettingsSheet(
                this.state,
                this.onDismiss,
                this.onSave,
                this.onReset,
                this.onToggle,
                this.onSelect,
                this.prefs,
                composer,
                changedFlags
        );

        return Unit.INSTANCE;
    }
}
