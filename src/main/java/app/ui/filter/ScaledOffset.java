/*
 * Measures a fixed origin's distance from the first list element in units of the divisor, reading
 * the list on each call.
 */
package app.ui.filter;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

// `origin` minus the list's reference point, divided by `divisor`.
public final class ScaledOffset implements Function0 {
    public final double origin;
    public final List points;
    public final double divisor;

    public ScaledOffset(double origin, List points, double divisor) {
        this.origin = origin;
        this.points = points;
        this.divisor = divisor;
    }

    @Override
    public final Object invoke() {
        // E.g. origin 50, first point 30 and divisor 4 give 5.0; an empty list throws
        // NoSuchElementException from CollectionsKt.first.
        double doubleValue = ((Number) CollectionsKt.first(this.points)).doubleValue();
        return Double.valueOf((this.origin - doubleValue) / this.divisor);
    }
}
