/*
 * Holds the constant 0; loading also constructs and discards an IntStorage4 built with 0.
 */
package app.collections;

public final class EmptyIntHolder4 {
   public static final int EMPTY;

   static {
      EMPTY = 0;
      new IntStorage4<>(0);
   }
}
