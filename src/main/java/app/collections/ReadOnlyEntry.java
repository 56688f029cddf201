/*
 * An immutable key and value exposed as a Map.Entry. Both are fixed at construction, and setValue
 * always throws UnsupportedOperationException, so callers cannot write through the entry.
 */
package app.collections;

import java.util.Map;

import ep.KMappedMarker;

public final class ReadOnlyEntry<K, V> implements Map.Entry<K, V>, KMappedMarker {
   public final K key;
   public final V value;

   public ReadOnlyEntry(K key, V value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final K getKey() {
      return this.key;
   }

   @Override
   public final V getValue() {
      return this.value;
   }

   @Override
   public final V setValue(V newValue) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
