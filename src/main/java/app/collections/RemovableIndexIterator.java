/*
 * A base class for index-based iterators; subclasses supply element access and removal. It keeps
 * its own size count so that removals made during iteration keep hasNext correct. remove is
 * allowed only once after each successful next.
 */
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import ep.KMappedMarker;

import u.CollectionChecks;

public abstract class RemovableIndexIterator<T> implements Iterator<T>, KMappedMarker {
   public int index;
   public boolean canRemove;
   public int size;

   public RemovableIndexIterator(int size) {
      this.size = size;
   }

   public abstract T elementAt(int index);

   public abstract void removeAt(int index);

   @Override
   public final boolean hasNext() {
      return this.index < this.size;
   }

   @Override
   public final T next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         T element = this.elementAt(this.index);
         ++this.index;
         this.canRemove = true;
         return element;
      }
   }

   @Override
   public final void remove() {
      if (!this.canRemove) {
         CollectionChecks.fail("Call next() before removing an element.");
         throw null;
      } else {
         // Steps back onto the element next just returned and removes it. For example, after next
         // returns index 2, index goes back from 3 to 2, so the following next reads whatever now
         // sits at index 2.
         this.removeAt(--this.index);
         --this.size;
         this.canRemove = false;
      }
   }
}
