/*
 * Replays SettingsComponents.TextRow with a stored title, Integer badge, Function2 title2, two
 * long colors, subtitle, label, selection flag and click callback.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class TextRowComposable implements Function2 {
    public final String title;
    public final Integer badgeText;
    public final Function2 title2;
    public final long backgroundColor;
    public final long contentColor;
    public final String subtitle;
    public final String label;
    public final boolean isSelected;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;

    /**
     * Adjacent parameters share types, such as title with subtitle and label, and backgroundColor
     * with contentColor. Swapped arguments would therefore compile and render wrongly.
     */
    public TextRowComposable(String title, Integer badgeText, Function2 title2, long backgroundColor, long contentColor, String subtitle, String label, boolean isSelected, Function0 onClick, int changed, int changed1) {
        this.title = title;
        this.badgeText = badgeText;
        this.title2 = title2;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.subtitle = subtitle;
        this.label = label;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // this.changed gets bit 0 forced on before z2_2.a, e.g. 0 becomes 1, and changed1 goes
        // through untouched as the final argument. The invoke parameter named changed is a
        // different value and is only cast.
        int composed = z2_2.a(this.changed | 1);
        SettingsComponents.TextRow(title, badgeText, title2, backgroundColor, contentColor, subtitle, label, isSelected, onClick, c, composed, changed1);
        return Unit.INSTANCE;
    }
}
