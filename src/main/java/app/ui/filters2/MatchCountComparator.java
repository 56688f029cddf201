/*
 * Orders MetadataSearchResult items by ascending relevance using compareValues, under which a null
 * relevance sorts before any non-null value.
 */
package app.ui.filters2;

import app.ui2.MetadataSearchResult;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MatchCountComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        MetadataSearchResult a = (MetadataSearchResult) first;
        MetadataSearchResult b = (MetadataSearchResult) second;
        return ComparisonsKt.compareValues(a.getRelevance(), b.getRelevance());
    }
}
