/*
 * Captures a label and two callbacks. When invoked with a Composer and an int, it hands them to
 * ItemPickerContent.RestoreDefaultsDialog, with the Composer placed after the callbacks.
 */
package account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabeledActionContent implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final Function0 dismiss;
    /**
     * Set only in the constructor and passed to RestoreDefaultsDialog as its last argument.
     */
    public final int $default;

    public LabeledActionContent(String label,
            Function0 onClick,
            Function0 dismiss,
            int $changed,
            int $default) {
        this.label = label;
        this.onClick = onClick;
        this.dismiss = dismiss;
        this.$default = $default;
    }

    /**
     * Shows RestoreDefaultsDialog with the stored label and callbacks. A fixed updateChangedFlags(49) replaces
     * the $changed that was not kept, and $default passes through unchanged.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // 49 is 110001 in binary, so its lowest bit is already set.
        int i = RecomposeScopeImplKt.updateChangedFlags(49);
        ItemPickerContent.RestoreDefaultsDialog(this.label, this.onClick, this.dismiss, composer, i, this.$default);
        return Unit.INSTANCE;
    }
}
