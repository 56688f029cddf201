/*
 * Restart lambda that replays GlobalPlaybackSetupSheetKt.SettingRow. It captures an icon resource,
 * label, click callback, modifier, value text, leading and trailing slots, and the original
 * changed and default masks. Invocation takes the composer from its first argument.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class SettingRowContent implements Function2 {
    public final int iconRes;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String value;
    public final Function2 leading;
    public final Function2 trailing;
    public final int changed;
    public final int defaults;

    /**
     * Parameters map in order: i to iconRes, str to label, str2 to value, i2 to changed and i3 to
     * defaults.
     */
    public SettingRowContent(int i, String str, Function0 onClick, Modifier modifier, String str2, Function2 leading, Function2 trailing, int i2, int i3) {
        this.iconRes = i;
        this.label = str;
        this.onClick = onClick;
        this.modifier = modifier;
        this.value = str2;
        this.leading = leading;
        this.trailing = trailing;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();


        // Bit 0 is forced on before updateChangedFlags; for example a stored changed of 8 becomes
        // 9.
        int changedFlags = ChangedFlagsUtil.updateChangedFlags(changed | 1);


        GlobalPlaybackSetupSheetKt.SettingRow(
                this.iconRes,
                this.label,
                this.onClick,
                this.modifier,
                this.value,
                this.leading,
                this.trailing,
                composer,
                changedFlags,
                this.defaults
        );

        return Unit.INSTANCE;
    }
}
