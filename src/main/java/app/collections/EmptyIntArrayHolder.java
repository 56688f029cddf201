/*
 * Holds one shared zero-length int array; loading also constructs an IntArrayStorage with 0.
 */
package app.collections;

public final class EmptyIntArrayHolder {
   public static final int[] EMPTY;

   static {
      new IntArrayStorage(0);
      EMPTY = new int[0];
   }
}
