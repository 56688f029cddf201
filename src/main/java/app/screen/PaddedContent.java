/*
 * Restart lambda that replays LabelTextKt.labelText with a captured text resource id, modifier,
 * style, padding and both flag masks. On each replay the changed mask gets bit 0 set, while
 * defaults is handed over untouched.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import text.TextStyle2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class PaddedContent implements Function2 {
    /**
     * The resource id is passed straight through and is not resolved here.
     */
    public final int textRes;
    public final Modifier modifier;
    public final TextStyle2 style;
    public final float padding;
    public final int changed;
    public final int defaults;

    public PaddedContent(
            int textRes,
            Modifier modifier,
            TextStyle2 style,
            float padding,
            int changed,
            int defaults
    ) {
        this.textRes = textRes;
        this.modifier = modifier;
        this.style = style;
        this.padding = padding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();


        // For example a stored changed of 2 reaches updateChangedFlags as 3, and the result
        // becomes the changed argument of labelText.
        int changedFlags = ChangedFlagsUtil.updateChangedFlags(changed | 1);


        LabelTextKt.labelText(
                this.textRes,
                this.modifier,
                this.style,
                this.padding,
                composer,
                changedFlags,
                this.defaults
        );

        return Unit.INSTANCE;
    }
}
