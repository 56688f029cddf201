/*
 * Immutable pair of double coordinates with value equality, hashing and a string form built from x
 * and y.
 */
package app.chart2;

import org.jetbrains.annotations.NotNull;

import text.TextJoiner;

public final class PointD {
    public final double x;
    public final double y;

    public PointD(double d, double d10) {
        this.x = d;
        this.y = d10;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointD)) {
            return false;
        }
        PointD pointD = (PointD) obj;
        // Coordinates are compared with Double.compare, so NaN equals NaN and 0.0 differs from
        // -0.0.
        return Double.compare(this.x, pointD.x) == 0 && Double.compare(this.y, pointD.y) == 0;
    }

    public final int hashCode() {
        // The hash is 31 times the hash of x plus the hash of y. Because of this, PointD(1, 2) and
        // PointD(2, 1) usually hash differently.
        return Double.hashCode(this.y) + (Double.hashCode(this.x) * 31);
    }

    @NotNull
    public final String toString() {
        StringBuilder sbAppendWithNumber = TextJoiner.appendWithNumber("PointD(x=", ", y=", this.x);
        sbAppendWithNumber.append(this.y);
        sbAppendWithNumber.append(")");
        return sbAppendWithNumber.toString();
    }
}
