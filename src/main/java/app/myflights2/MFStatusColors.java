package app.myflights2;

import org.jetbrains.annotations.NotNull;

import app.theme.JavaColors;

/**
 * Status color set held as three long values. Equality and text form go through c0_2 rather than
 * plain long operations.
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
        // Fields are compared with c0_2.c, not ==. hashCode has to agree with whatever c0_2.c
        // treats as equal.
        if (!c0_2.c(this.primary, that.primary)) {
            return false;
        }
        if (!c0_2.c(this.secondary, that.secondary)) {
            return false;
        }
        if (!c0_2.c(this.pillContent, that.pillContent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from primary times 31 and folds in secondary, then pillContent. Keep it
        // in step with equals.
        int result = f2_2.a(Long.hashCode(this.primary) * 31, 31, this.secondary);
        return Long.hashCode(this.pillContent) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        String primary = c0_2.i(this.primary);
        String secondary = c0_2.i(this.secondary);
        String pillContent = c0_2.i(this.pillContent);
        return "MFStatusColors(primary=" + primary + ", secondary=" + secondary + ", pillContent=" + pillContent + ")";
    }

    /** Compose's Color members on packed colours, which Java cannot call by their own names. */
    private static final class c0_2 {
        static boolean c(long a, long b) {
            return a == b;
        }

        static String i(long color) {
            return JavaColors.colorToString(color);
        }
    }

    /** One step of a data class hash: (hash + the colour's hash) * multiplier. */
    private static final class f2_2 {
        static int a(int hash, int multiplier, long color) {
            return (hash + Long.hashCode(color)) * multiplier;
        }
    }
}
