/*
 * Replays SettingsComponents.Label with the stored text, modifier and color.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class LabelComposable implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final int changedFlags;
    public final int changed;

    public LabelComposable(String text, Modifier modifier, long color, int changedFlags, int changed) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // changedFlags gets bit 0 forced on before z2_2.a, e.g. 2 becomes 3. The field changed is
        // passed untouched last. The invoke parameter also named changed shadows that field, hence
        // this.changed.
        int composed = z2_2.a(changedFlags | 1);
        SettingsComponents.Label(text, modifier, color, c, composed, this.changed);
        return Unit.INSTANCE;
    }
}
