/*
 * Iterates a store's values by index, from 0 up to the store's current size, reading each with
 * valueAt. remove always throws UnsupportedOperationException. next does not call hasNext first,
 * so valueAt decides what an index past the end does.
 */
package app.collections;

import java.util.Iterator;

import ep.KMappedMarker;

public final class ReadOnlyIterator implements Iterator<Object>, KMappedMarker {
   public final ObjectStore<Object> source;
   public int index;

   public ReadOnlyIterator(ObjectStore<Object> source) {
      this.source = source;
   }

   @Override
   public final boolean hasNext() {
      return this.index < this.source.size();
   }

   @Override
   public final Object next() {
      int i = this.index++;
      return this.source.valueAt(i);
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
