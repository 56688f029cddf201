/*
 * Value holder for one chart sample, with altitude, speed and timestamp as doubles. It has
 * value-based equality, hashing and a readable string form.
 */
package app.chart2;

import h2.e0_2;

import org.jetbrains.annotations.NotNull;

import text.TextJoiner;

public final class ChartPoint {
    public final double altitude;
    public final double speed;
    public final double timestamp;

    public ChartPoint(double d, double d10, double d11) {
        this.altitude = d;
        this.speed = d10;
        this.timestamp = d11;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChartPoint)) {
            return false;
        }
        ChartPoint chartPoint = (ChartPoint) obj;
        // Double.compare makes two NaN values equal and treats 0.0 and -0.0 as different, unlike
        // ==. This keeps equals consistent with Double.hashCode.
        return Double.compare(this.altitude, chartPoint.altitude) == 0 && Double.compare(this.speed, chartPoint.speed) == 0 && Double.compare(this.timestamp, chartPoint.timestamp) == 0;
    }

    public final int hashCode() {
        // Altitude's hash times 31, the speed and the multiplier 31 go to e0_2.a. The timestamp's
        // hash is then added to its result.
        return Double.hashCode(this.timestamp) + e0_2.a(this.speed, Double.hashCode(this.altitude) * 31, 31);
    }

    @NotNull
    public final String toString() {
        StringBuilder sbAppendWithNumber = TextJoiner.appendWithNumber("ChartPoint(altitude=", ", speed=", this.altitude);
        sbAppendWithNumber.append(this.speed);
        sbAppendWithNumber.append(", timestamp=");
        sbAppendWithNumber.append(this.timestamp);
        sbAppendWithNumber.append(")");
        return sbAppendWithNumber.toString();
    }
}
