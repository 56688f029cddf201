/*
 * Orders Bookmark objects by name via compareValues, which puts a null name before any non-null
 * one and otherwise uses case-sensitive String.compareTo, so "Zed" sorts before "alpha".
 */
package bookmarks;

import com.dorvenia.planefinder.data.bookmarks.Bookmark;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BookmarkComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      String firstName = ((Bookmark)first).getName();
      String secondName = ((Bookmark)second).getName();
      return ComparisonsKt.compareValues(firstName, secondName);
   }
}
