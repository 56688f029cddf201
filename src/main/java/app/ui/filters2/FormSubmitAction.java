/*
 * Click callback that reports a destination type together with the identifier of a metadata search
 * result to a two-argument callback.
 */
package app.ui.filters2;

import filter.matcher.DestinationType;

import app.ui2.MetadataSearchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormSubmitAction implements Function0 {
    public final Function2 callback;
    public final DestinationType state;
    public final MetadataSearchResult item;

    public FormSubmitAction(Function2 function2, DestinationType destinationType, MetadataSearchResult metadataSearchResult) {
        this.callback = function2;
        this.state = destinationType;
        this.item = metadataSearchResult;
    }

    @Override
    public final Object invoke() {
        // getIdentifier is called at invoke time, not at construction, so the identifier is the
        // one the result object holds when the click happens.
        this.callback.invoke(this.state, this.item.getIdentifier());
        return Unit.INSTANCE;
    }
}
