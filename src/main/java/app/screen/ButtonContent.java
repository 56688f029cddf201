/*
 * Renders the country flag image for a captured airport at a size of 24 by 16 when the composer's
 * change flags call for execution, and skips the group otherwise.
 */
package app.screen;

import app.airport.Airport;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.ui2.FlagComposablesKtKt;

public final class ButtonContent implements Function2 {
    public final Airport airport;

    public ButtonContent(Airport airport) {
        this.airport = airport;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Same flag check as the other content lambdas here, but the flags are unboxed through
        // Number, so any boxed numeric flags value is accepted.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, ((Number)obj2).intValue() & 1, (((Number)obj2).intValue() & 3) != 2)) {
            FlagComposablesKtKt.flagImage(
                    this.airport.getCountryCode(),
                    app.settings.Modifiers.size(Modifier.Companion, 24, 16),
                    false,
                    composer,
                    48,
                    4
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
