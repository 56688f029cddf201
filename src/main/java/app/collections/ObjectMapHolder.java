/*
 * Shares one MutableObjectMap built with 0; create builds a new map by passing null.
 */
package app.collections;

public final class ObjectMapHolder {
   public static final MutableObjectMap<Object> EMPTY_MAP = new MutableObjectMap<>(0);

   public static final <K> MutableObjectMap<K> create() {
      return new MutableObjectMap<>(null);
   }
}
