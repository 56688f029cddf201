/*
 * Composable body with two forms chosen by kind. Kind 0 reads value as a String and shows it
 * through flagWithDefaults. Any other kind reads value as a Function0 and passes it as the first
 * argument of j1_2.c with the primary button style. Both forms skip their group when the composer
 * says nothing changed.
 */
package app.ui.filters2;

import app.ui2.ButtonStyles;
import app.ui2.FlagComposablesKt;

import app.ui.j1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ErrorOrActionContent implements Function2 {
    public final int kind;
    public final Object value;

    public ErrorOrActionContent(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A kind that does not match the type actually stored in value fails here with a
                // ClassCastException.
                String str = (String) this.value;
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Compose's shouldExecute returns false only when the first argument is false,
                // that is when the low two bits of changed equal 2.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    FlagComposablesKt.flagWithDefaults(str, null, 0, false, 0L, composer, 0, 30);
                }
                return Unit.INSTANCE;
            default:
                Function0 function0 = (Function0) this.value;
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if (!composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    j1_2.c(function0, null, false, null, null, null, ButtonStyles.Primary, composer2, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
