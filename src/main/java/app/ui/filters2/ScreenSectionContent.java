/*
 * Composable body with two forms. The String constructor sets kind 0 and shows that text through
 * FilterScreensKt2Kt.Label. The Modifier constructor sets kind 1 and calls SharerBenefitsList
 * again. Kind 0 reads the changed flags and may skip its group, while kind 1 always calls through
 * with forced flags.
 */
package app.ui.filters2;

import androidx.compose.ui.Modifier;

import app.compose.ReceiverWantedSheetKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenSectionContent implements Function2 {
    // Selects which captured body runs: 0 renders a label, 1 renders the sheet list
    public final int kind;
    public final Object value;

    /**
     * The kind is fixed by which constructor runs, so value's type always matches the cast in
     * invoke.
     */
    public ScreenSectionContent(Modifier modifier, int i) {
        this.kind = 1;
        this.value = modifier;
    }

    public ScreenSectionContent(String str) {
        this.kind = 0;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.value;
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Skipping is possible only when the low two bits of changed equal 2, in which
                // case skipToGroupEnd keeps the earlier label.
                if (!app.settings.ComposeCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Label gets 0 as its changed flags, so it decides for itself whether to skip;
                    // LabeledTextContent forces it with 1 instead.
                    FilterScreensKt2Kt.Label(str, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Modifier modifier = (Modifier) this.value;
                ((Number) obj2).intValue();
                // The flags go through updateChangedFlags(1) so the list is forced to run, with 0
                // passed as the last argument.
                ReceiverWantedSheetKt.SharerBenefitsList(modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
    }
}
