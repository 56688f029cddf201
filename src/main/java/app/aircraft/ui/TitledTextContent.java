/*
 * Replays AircraftTitleKt.AircraftTitle with a title, a subtitle, a modifier, a text style and a
 * color when invoked as a two-argument function.
 */
package app.aircraft.ui;

import androidx.compose.ui.Modifier;

import j3.r2_2;

import l1.z2_2;

public final class TitledTextContent implements kotlin.jvm.functions.Function2 {

    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final r2_2 textStyle;
    public final long color;
    public final int changed;
    public final int defaultFlags;

    /**
     * title and subtitle are both String, so swapping them compiles, and their order must follow
     * AircraftTitle.
     */
    public TitledTextContent(String title, String subtitle, Modifier modifier, r2_2 textStyle, long color, int changed, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.color = color;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        // Bit 0 is forced onto the stored changed value, so 2 becomes 3. defaultFlags is passed
        // through as the last argument.
        int flags = z2_2.a(this.changed | 1);
        AircraftTitleKt.AircraftTitle(this.title, this.subtitle, this.modifier, this.textStyle, this.color, composer, flags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
