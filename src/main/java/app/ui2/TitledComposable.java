/*
 * Replays SettingsComponents.TitledSection with a stored modifier, title, long color, float
 * underlineColor and f_2 content.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;
import t1.f_2;

public final class TitledComposable implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final long color;
    /**
     * Holds a float, not a color long, and is passed fourth, right after color.
     */
    public final float underlineColor;
    public final f_2 content;
    public final int changed;
    public final int changed1;

    public TitledComposable(Modifier modifier, String title, long color, float underlineColor, f_2 content, int changed, int changed1) {
        this.modifier = modifier;
        this.title = title;
        this.color = color;
        this.underlineColor = underlineColor;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // this.changed gets bit 0 forced on before z2_2.a, e.g. 2 becomes 3. changed1 is passed
        // untouched after it.
        int composed = z2_2.a(this.changed | 1);
        SettingsComponents.TitledSection(modifier, title, color, underlineColor, content, c, composed, changed1);
        return Unit.INSTANCE;
    }
}
