/*
 * An immutable holder of two long values.
 */
package app.sorting;

public final class LongPair {
   public final long first;
   public final long second;

   public LongPair(long first, long second, int flags) {
      this.first = first;
      this.second = second;
   }
}
