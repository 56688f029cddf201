/*
 * Replays ItemPickerContent.SwitchRow when invoked with a Composer and an int. It passes a stored
 * title, modifier, subtitle, Boolean and value-change callback, in that order.
 */
package account;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFieldContent implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    /**
     * A boxed Boolean, so it can be null, and it is passed through to SwitchRow as such.
     */
    public final Boolean enabled;
    public final Function1 onValueChange;
    public final int $changed;
    public final int $default;

    public TextFieldContent(String title,
            Modifier modifier,
            String subtitle,
            Boolean enabled,
            Function1 onValueChange,
            int $changed,
            int $default) {
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.$changed = $changed;
        this.$default = $default;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 of the captured $changed is forced on before updateChangedFlags, so 0 becomes 1.
        // $default is forwarded unchanged as SwitchRow's last argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ItemPickerContent.SwitchRow(this.title, this.modifier, this.subtitle, this.enabled, this.onValueChange, composer, i, this.$default);
        return Unit.INSTANCE;
    }
}
