/*
 * Composable content for a dialog's confirm button. It remembers a DialogConfirmAction built from
 * the picker state, the selection and the visible flag. It then passes that action, with
 * ButtonLambdas.confirmLabel as the label, to h1.j1_2.c.
 */
package app.screen;

import app.ui.p6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class DialogButtonContent implements Function2 {
    public final p6_2 pickerState;
    public final MutableState selection;
    public final MutableState visible;

    public DialogButtonContent(p6_2 pickerState, MutableState selection, MutableState visible) {
        this.pickerState = pickerState;
        this.selection = selection;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            p6_2 pickerState = this.pickerState;
            boolean invalid = composer.changed(pickerState);
            MutableState selection = this.selection;
            // Only pickerState and selection are checked, so a new visible state on its own does
            // not rebuild the action, and the stored action keeps the first one.
            boolean invalidAny = invalid | composer.changed(selection);
            Object remembered = composer.rememberedValue();
            // The action is rebuilt when either input changed or nothing is stored yet, as on the
            // first run.
            if (invalidAny || remembered == Composer.Companion.Empty) {
                remembered = new DialogConfirmAction(pickerState, selection, this.visible);
                composer.updateRememberedValue(remembered);
            }
            h1.j1_2.c((Function0) remembered, null, false, null, null, null, ButtonLambdas.confirmLabel, composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
