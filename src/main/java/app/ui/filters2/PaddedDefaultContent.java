/*
 * Composable body that draws a list divider with a padded modifier, or skips its group when the
 * composer allows it.
 */
package app.ui.filters2;

import androidx.compose.ui.Modifier;

import app.ui2.ComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class PaddedDefaultContent implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When shouldExecute returns false, nothing new is drawn and skipToGroupEnd keeps this
        // group's earlier output.
        if (!app.settings.ComposeCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = app.settings.Modifiers.padding(Modifier.Companion, 0.0f, 6, 0.0f, 0.0f, 13);
            ComponentsKt.ListDivider(modifier, composer, 6, 0);
        }
        return Unit.INSTANCE;
    }
}
