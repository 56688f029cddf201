/*
 * Value type holding three ints named primary, secondary and pillContent, with equality, hashing
 * and text built by hand from all three fields. equals compares the ints one by one, hashCode
 * folds them with the multiplier 31, and toString writes each field in declaration order. Because
 * equals and hashCode read the same three ints, equal objects always get equal hashes.
 */
package app.myflights2;


import org.jetbrains.annotations.NotNull;


public final class MFStatusColorsViewSystem {

    public final int primary;

    public final int secondary;

    public final int pillContent;

    public MFStatusColorsViewSystem(int primary, int secondary, int pillContent) {
        this.primary = primary;
        this.secondary = secondary;
        this.pillContent = pillContent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MFStatusColorsViewSystem)) {
            return false;
        }
        MFStatusColorsViewSystem that = (MFStatusColorsViewSystem) other;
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
        // Integer.hashCode returns the int itself, so for primary 1, secondary 2 and pillContent 3
        // the steps give 31, then (31 + 2) * 31 = 1023, then 1023 + 3 = 1026; large values simply
        // wrap around in int arithmetic.
        int result = Integer.hashCode(this.primary) * 31;
        // The argument order is value, hash, multiplier, so the secondary value is added before
        // the multiplication.
        result = HashSteps.addInt(this.secondary, result, 31);
        return Integer.hashCode(this.pillContent) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("MFStatusColorsViewSystem(primary=");
        sb.append(this.primary);
        sb.append(", secondary=");
        sb.append(this.secondary);
        sb.append(", pillContent=");
        // For 1, 2 and 3 this yields MFStatusColorsViewSystem(primary=1, secondary=2,
        // pillContent=3).
        return ToStringSteps.finish(this.pillContent, ")", sb);
    }

    /** One step of a data class hash: (hash + value) * multiplier. */
    private static final class HashSteps {
        static int addInt(int value, int hash, int multiplier) {
            // Example: hash 31, value 2 and multiplier 31 give 1023.
            return (hash + value) * multiplier;
        }
    }

    /** Appends the last value and the closing text, then returns the whole text. */
    private static final class ToStringSteps {
        static String finish(int value, String end, StringBuilder sb) {
            sb.append(value);
            sb.append(end);
            return sb.toString();
        }
    }
}
