/*
 * Composable content lambda that wraps captured content in a titled section card through
 * SectionCardBuilder.SectionCard.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

import lambdas.ComposableLambdaImpl;

public final class TextLabelContent implements Function2 {
    /**
     * $content is the inner composable, passed on to SectionCard unchanged.
     */
    public final ComposableLambdaImpl $content;
    public final int $$changed;
    public final Modifier $modifier;
    public final String $title;

    public TextLabelContent(int i, Modifier modifier, String str, ComposableLambdaImpl composableLambdaImpl) {
        this.$title = str;
        this.$modifier = modifier;
        this.$content = composableLambdaImpl;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // SectionCard takes the flags first and the content last, after the composer. The stored
        // flags are passed with the lowest bit set; for example, 2 becomes 3.
        SectionCardBuilder.SectionCard(ChangedFlagsUtil.updateChangedFlags(this.$$changed | 1), this.$modifier, this.$title, (Composer) obj, this.$content);
        return Unit.INSTANCE;
    }
}
