/*
 * Removes every entry whose value is the REMOVED sentinel from a store's parallel key and value
 * arrays in one pass. Surviving entries slide left in their original order, and the store's size
 * shrinks to match.
 */
package app.collections;

public final class ArrayCompactor {
   public static final Object REMOVED = new Object();

   public static final void compact(ObjectStore store) {
      int curr = store.size;
      int[] keys = store.keys;
      Object[] values = store.values;
      int dest = 0;

      for (int i = 0; i < curr; ++i) {
         Object value = values[i];
         if (value != REMOVED) {
            if (i != dest) {
               keys[dest] = keys[i];
               values[dest] = value;
               // Nulls the old slot so the moved value is not held in two places past the new
               // size.
               values[i] = null;
            }

            ++dest;
         }
      }

      store.needsCompaction = false;
      store.size = dest;
   }
}
