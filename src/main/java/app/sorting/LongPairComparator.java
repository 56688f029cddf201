/*
 * Orders SortableItem objects by their key fields using ValueComparator.compareValues; any other
 * argument type causes a ClassCastException.
 */
package app.sorting;

import java.util.Comparator;

import qo.ValueComparator;

public final class LongPairComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ValueComparator.compareValues(((SortableItem)a).key, ((SortableItem)b).key);
   }
}
