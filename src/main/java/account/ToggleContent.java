/*
 * Renders a material3 RadioButton whose selected flag is enabled. Its click handler is a
 * remembered ToggleAction, and its colors come from the blue and tertiary entries of the current
 * extended color scheme.
 */
package account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.ExtendedColorSchemeAccessor;

import androidx.compose.material3.RadioButtonKt;
import app.settings.ComposeCalls;

public final class ToggleContent implements Function2 {
    public final boolean enabled;
    public final Function1 onToggle;
    public final int $changed;

    public ToggleContent(boolean enabled,
            Function1 onToggle,
            int $changed) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.$changed = $changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        int $changed = (Integer) obj2;
        // shouldExecute gets false as its last argument only when the low two bits of $changed
        // equal 2, as with 6. Otherwise, as with 7, it gets true. When it returns false,
        // skipToGroupEnd runs instead.
        if (app.settings.ComposeCompatKt.shouldExecute($composer, $changed & 1, ($changed & 3) != 2)) {
            boolean enabled = this.enabled;
            boolean enabledChanged = $composer.changed(enabled);
            Function1 onToggle = this.onToggle;
            boolean toggleChanged = enabledChanged | $composer.changed(onToggle);
            // The field $changed is the int later handed to onToggle. It is not the local $changed
            // read from the second argument.
            int index = this.$changed;
            boolean invalid = toggleChanged | $composer.changed(index);
            Object remembered = $composer.rememberedValue();
            // A new ToggleAction is built only when enabled, onToggle or that int changed, or when
            // nothing has been remembered yet. Otherwise the stored instance is reused, so
            // RadioButton gets the same callback object.
            if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new ToggleAction(enabled, onToggle, index);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            // Because enabled is also the selected flag, the remembered action calls onToggle only
            // while the button is unselected.
            RadioButtonKt.RadioButton(enabled, onClick, null, false, ComposeCalls.radioButtonColors(ExtendedColorSchemeAccessor.currentExtendedColorScheme($composer).blue, ExtendedColorSchemeAccessor.currentExtendedColorScheme($composer).tertiary, $composer), null, $composer, 0, 44);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
