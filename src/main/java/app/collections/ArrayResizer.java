/*
 * Returns a fresh, uncopied array of the same component type when the given one is shorter than
 * size. Otherwise it nulls the slot at index size and reuses the array.
 */
package app.collections;

import java.lang.reflect.Array;

public final class ArrayResizer {
   public static Object[] resizeOrClear(int size, Object[] array) {
      if (array.length < size) {
         return (Object[])Array.newInstance(array.getClass().getComponentType(), size);
      } else {
         if (array.length > size) {
            array[size] = null;
         }

         return array;
      }
   }
}
