/*
 * Works the value out afresh on each call by reading both the source and the first list element,
 * so a change to either shows up on the next call.
 */
package app.ui.filter;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

// The source's current value minus the list's reference point, divided by `divisor`.
public final class NormalizedOffset implements Function0 {
    public final Function0 source;
    public final List points;
    public final double divisor;

    public NormalizedOffset(Function0 source, List points, double divisor) {
        this.source = source;
        this.points = points;
        this.divisor = divisor;
    }

    @Override
    public final Object invoke() {
        // E.g. source 150, first point 100 and divisor 25 give 2.0; an empty list makes
        // CollectionsKt.first throw NoSuchElementException.
        return Double.valueOf((((Number) this.source.invoke()).doubleValue() - ((Number) CollectionsKt.first(this.points)).doubleValue()) / this.divisor);
    }
}
