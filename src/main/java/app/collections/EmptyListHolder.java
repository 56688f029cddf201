/*
 * Shares one ObjectList built with 0; create builds a new list by passing null.
 */
package app.collections;

public final class EmptyListHolder {
   public static final ObjectList<Object> EMPTY = new ObjectList<>(0);

   public static final <E> ObjectList<E> create() {
      return new ObjectList<>(null);
   }
}
