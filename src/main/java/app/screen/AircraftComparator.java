/*
 * Orders tracked aircraft by their distance field, handing both values to
 * ValueComparator.compareValues; each argument must be a TrackedAircraft.
 */
package app.screen;

import comparisons.ValueComparator;

import flightpath.TrackedAircraft;

import java.util.Comparator;

public final class AircraftComparator<T> implements Comparator {

    @Override
    public final int compare(Object t, Object t2) {
        return ValueComparator.compareValues(
            ((TrackedAircraft) t).distance,
            ((TrackedAircraft) t2).distance
        );
    }
}
