/*
 * Replays a HistoricFlightUiKt.HistoricFlightList call with the stored values when invoked with a
 * Composer and an int. The eight list arguments are forwarded in constructor order, then the
 * Composer, then an int derived from totalCount, then selectedTab.
 */
package explore;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.MainActivityViewModel;
import com.dorvenia.planefinder.utils.PromotedSearchResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class FeaturedResultsContent implements Function2 {
    public final List results;
    public final Modifier modifier;
    /**
     * HistoricFlightList's third argument. ExploreTabContent passes null in this position.
     */
    public final MainActivityViewModel uiState;
    public final Function1 onItemClick;
    public final Function1 onLongClick;
    public final Function1 onDismiss;
    public final Function1 onRetry;
    public final PromotedSearchResult featured;
    public final int totalCount;
    public final int selectedTab;

    public FeaturedResultsContent(List results,
            Modifier modifier,
            MainActivityViewModel uiState,
            Function1 onItemClick,
            Function1 onLongClick,
            Function1 onDismiss,
            Function1 onRetry,
            PromotedSearchResult featured,
            int totalCount,
            int selectedTab) {
        this.results = results;
        this.modifier = modifier;
        this.uiState = uiState;
        this.onItemClick = onItemClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.featured = featured;
        this.totalCount = totalCount;
        this.selectedTab = selectedTab;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        l1.l_2 $composer = (l1.l_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 of totalCount is forced on before z2_2.a, so 12 becomes 13. The result is the
        // tenth argument and selectedTab the eleventh.
        int $dirty = z2_2.a(this.totalCount | 1);
        HistoricFlightUiKt.HistoricFlightList(this.results, this.modifier, this.uiState, this.onItemClick, this.onLongClick, this.onDismiss, this.onRetry, this.featured, $composer, $dirty, this.selectedTab);
        return Unit.INSTANCE;
    }
}
