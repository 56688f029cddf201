/*
 * Composable content lambda with two forms, chosen by which constructor builds it. The painter
 * form draws an icon and can skip its group. The modifier form draws EmptyState on every invoke.
 * The constructor fixes the form in kind, and invoke reads it each time.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import app.lansavik.EmptyStateKtKt;
import app.airport.board.BoardComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ContentSwitch implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * This constructor fixes kind at 1, so invoke always goes to the EmptyState branch.
     */
    public ContentSwitch(Modifier modifier, int i) {
        this.kind = 1;
        this.target = modifier;
    }

    public ContentSwitch(Painter painterHolder) {
        this.kind = 0;
        this.target = painterHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // For the icon form, the skip test's third argument is false only when the low two
                // bits of the flags equal 2.
                if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
                    BoardComposeCalls.Icon((Painter) this.target, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // There is no skip check here: EmptyState runs on each invoke, with flags from
                // Compose's updateChangedFlags(1).
                EmptyStateKtKt.EmptyState((Modifier) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
    }
}
