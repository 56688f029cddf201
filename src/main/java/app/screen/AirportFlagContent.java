/*
 * Draws the flag for this airport's country at a 24 by 16 size as composable content, or skips its
 * group when shouldExecute says there is no work to do.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import app.airport.Airport;
import app.ui2.FlagComposablesKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class AirportFlagContent implements Function2 {
    public final Airport airport;

    public AirportFlagContent(Airport airport) {
        this.airport = airport;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // The inputs are bit 0 of changed and whether its low two bits differ from 2, so changed =
        // 2 gives (0, false) and changed = 3 gives (1, true).
        if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            FlagComposablesKtKt.flagImage(this.airport.getCountry(), app.settings.Modifiers.size(Modifier.Companion, 24, 16), false, composer, 48, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
