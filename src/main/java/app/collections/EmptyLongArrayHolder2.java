/*
 * Holds one shared zero-length long array, so callers need not allocate new empty arrays.
 */
package app.collections;

public final class EmptyLongArrayHolder2 {
   public static final long[] EMPTY = new long[0];
}
