/*
 * Shares one MutableObjectSet built with 0; create uses the no-argument constructor.
 */
package app.collections;

public final class ObjectSetHolder {
   public static final MutableObjectSet EMPTY_SET = new MutableObjectSet<>(0);

   public static final <V> MutableObjectSet<V> create() {
      return new MutableObjectSet<>();
   }
}
