/*
 * Binds onSelect to one AircraftCategory so it can run as a no-argument action; each invoke passes
 * that same category and returns Unit.INSTANCE.
 */
package onboarding;

import aircraft.AircraftCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectItemAction implements Function0 {
    public final Function1 onSelect;
    public final AircraftCategory category;

    public SelectItemAction(Function1 onSelect, AircraftCategory category) {
        this.onSelect = onSelect;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.category);
        return Unit.INSTANCE;
    }
}
