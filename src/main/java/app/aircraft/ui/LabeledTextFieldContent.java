/*
 * Holds the arguments of UnitSelectorComposables.SampledNumberText (a click callback, a
 * text-change callback, the text, a style, two colors, a modifier and a label) and replays them
 * when invoked as a two-argument function.
 */
package app.aircraft.ui;

import androidx.compose.ui.Modifier;

import j3.r2_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l1.z2_2;

public final class LabeledTextFieldContent implements kotlin.jvm.functions.Function2 {
    public final Function0<kotlin.Unit> onClick;
    public final Function1<String, kotlin.Unit> onValueChange;
    public final String text;
    public final r2_2 textStyle;
    public final long color;
    public final Modifier modifier;
    public final long backgroundColor;
    public final dp.n_2 label;
    public final int changed;
    /**
     * changed carries the caller's flag bits. defaultFlags goes to the callee as its last argument
     * without change.
     */
    public final int defaultFlags;

    public LabeledTextFieldContent(Function0<kotlin.Unit> onClick, Function1 onValueChange, String text, r2_2 textStyle, long color, Modifier modifier, long backgroundColor, dp.n_2 label, int changed, int defaultFlags) {
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.text = text;
        this.textStyle = textStyle;
        this.color = color;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.label = label;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        // Bit 0 is ORed into the stored changed bits rather than using a bare 1, so changed 6
        // becomes 7 before it reaches z2_2.a.
        int flags = z2_2.a(this.changed | 1);
        // color and backgroundColor are both long values, so swapping them would still compile,
        // and their order must follow SampledNumberText.
        UnitSelectorComposables.SampledNumberText(this.onClick, this.onValueChange, this.text, this.textStyle, this.color, this.modifier, this.backgroundColor, this.label, composer, flags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
