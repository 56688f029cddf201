/*
 * Holds one shared zero-length long array; loading also constructs a LongArrayStorage with 0.
 */
package app.collections;

public final class EmptyLongArrayHolder {
   public static final long[] EMPTY;

   static {
      new LongArrayStorage(0);
      EMPTY = new long[0];
   }
}
