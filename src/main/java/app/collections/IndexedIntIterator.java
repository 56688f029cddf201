/*
 * Walks a store's int entries by index, from 0 up to the store's current size, reading each one
 * with intAt. nextInt does not check bounds itself, so callers should call hasNext first.
 */
package app.collections;

import no.IntIterator;

public final class IndexedIntIterator extends IntIterator {
   public final ObjectStore<Object> source;
   public int index;

   public IndexedIntIterator(ObjectStore<Object> source) {
      this.source = source;
   }

   @Override
   public final boolean hasNext() {
      return this.index < this.source.size();
   }

   @Override
   public final int nextInt() {
      int i = this.index++;
      return this.source.intAt(i);
   }
}
