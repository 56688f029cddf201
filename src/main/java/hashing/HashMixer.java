package hashing;

/**
 * One step of a data-class hash chain over a packed color (Long) field.
 */
public final class HashMixer {
    private HashMixer() {
    }

    public static int mix(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
