/*
 * Stores a title, subtitle and modifier so that TimezoneSelectionSheetKt.EmptyState can be called
 * again with them. Each invoke casts the composer to l_2 and passes z2_2.a(1), the same value
 * every time, as the final argument.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import l1.l_2;
import l1.z2_2;

public final class LabelContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;

    public LabelContentLambda(String str, String str2, Modifier modifier, int i) {
        this.title = str;
        this.subtitle = str2;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        l_2 composer = (l_2) $composer;
        int j = z2_2.a(1);
        TimezoneSelectionSheetKt.EmptyState(title, subtitle, modifier, composer, j);
        return Unit.INSTANCE;
    }
}
