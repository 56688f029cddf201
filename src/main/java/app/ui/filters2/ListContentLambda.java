/*
 * Recomposition callback that redraws the results list with the captured items, select and dismiss
 * handlers, scoped content and padding. It passes the Composer it receives and changed flags built
 * from 1.
 */
package app.ui.filters2;

import content.ScopedContentLambda;

import layout.ContentPadding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ListContentLambda implements Function2 {

    public final List items;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final ScopedContentLambda textState;
    public final ContentPadding state;

    /**
     * The trailing int is not stored, so it has no effect on the redraw.
     */
    public ListContentLambda(List items, Function1 onSelect, Function1 onDismiss, ScopedContentLambda textState, ContentPadding state, int i) {
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.textState = textState;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FilterScreensKt2.ResultsList(this.items, this.onSelect, this.onDismiss, this.textState, this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
