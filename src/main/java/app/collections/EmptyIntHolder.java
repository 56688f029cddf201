/*
 * Holds the constant 0; loading also constructs and discards an IntValueStore built with 0.
 */
package app.collections;

public final class EmptyIntHolder {
   public static final int EMPTY;

   static {
      EMPTY = 0;
      new IntValueStore(0);
   }
}
