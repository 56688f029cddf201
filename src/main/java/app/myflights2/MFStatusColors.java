package app.myflights2;

import org.jetbrains.annotations.NotNull;

import app.theme.JavaColors;

/**
 * Status color set held as three long values. Equality and text form follow Compose's Color: equals
 * compares the packed longs, and toString goes through JavaColors.colorToString.
 */
public final class MFStatusColors {

    public final long primary;

    public final long secondary;

    public final long pillContent;

    public MFStatusColors(long primary, long secondary, long pillContent) {
        this.primary = primary;
        this.secondary = secondary;
        this.pillContent = pillContent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MFStatusColors)) {
            return false;
        }
        MFStatusColors that = (MFStatusColors) other;
        // Fields are compared as Compose's Color compares them, with == on the packed longs.
        // hashCode has to agree with what == treats as equal.
        if (this.primary != that.primary) {
            return false;
        }
        if (this.secondary != that.secondary) {
            return false;
        }
        if (this.pillContent != that.pillContent) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from primary times 31 and folds in secondary, then pillContent. Keep it
        // in step with equals.
        int result = HashSteps.addColor(Long.hashCode(this.primary) * 31, 31, this.secondary);
        return Long.hashCode(this.pillContent) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        String primary = JavaColors.colorToString(this.primary);
        String secondary = JavaColors.colorToString(this.secondary);
        String pillContent = JavaColors.colorToString(this.pillContent);
        return "MFStatusColors(primary=" + primary + ", secondary=" + secondary + ", pillContent=" + pillContent + ")";
    }

    /** One step of a data class hash: (hash + the colour's hash) * multiplier. */
    private static final class HashSteps {
        static int addColor(int hash, int multiplier, long color) {
            return (hash + Long.hashCode(color)) * multiplier;
        }
    }
}
