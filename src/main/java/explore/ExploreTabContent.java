/*
 * Composes the ExploreTile at tileIndex in items. The tile type's ordinal picks one of four lists:
 * trending, disruption, squawk or notable flights. Each list takes its data from a successful
 * FetchResult, and is otherwise called with null data and callbacks. The branches share a modifier
 * built from the base Modifier and the stored connection, plus the stored click callbacks. The
 * notable branch also looks up a featured promoted result and keeps it across passes.
 */
package explore;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.ExplorePayload;
import com.dorvenia.planefinder.api.models.HistoricFlight;
import com.dorvenia.planefinder.utils.PlaybackDenylistHolder;
import com.dorvenia.planefinder.utils.PlaybackRecordingDenylist;
import com.dorvenia.planefinder.utils.PromotedSearchResult;

import content.ScopedContentLambda;

import fetch.FetchResult;

import holder.ValueHolder;

import registry.Registry;

import services.ServiceRegistry;

import app.ui3.PromotionSource;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExploreTabContent implements Function2 {
    public final r2.a_2 nestedScrollConnection;
    public final List items;
    public final int tileIndex;
    public final FetchResult state;
    public final Function1 onClick;
    public final Function1 onSelect;
    public final Function2 onAction;
    public final ScopedContentLambda onCopy;
    public final Function1 onFavoriteSave;
    public final Function1 onFavoriteClick;
    public final Function1 onFeaturedClick;

    public ExploreTabContent(r2.a_2 nestedScrollConnection,
            List items,
            int tileIndex,
            FetchResult state,
            Function1 onClick,
            Function1 onSelect,
            Function2 onAction,
            ScopedContentLambda onCopy,
            Function1 onFavoriteSave,
            Function1 onFavoriteClick,
            Function1 onFeaturedClick) {
        this.nestedScrollConnection = nestedScrollConnection;
        this.items = items;
        this.tileIndex = tileIndex;
        this.state = state;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onCopy = onCopy;
        this.onFavoriteSave = onFavoriteSave;
        this.onFavoriteClick = onFavoriteClick;
        this.onFeaturedClick = onFeaturedClick;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        l1.l_2 $composer = (l1.l_2) obj;
        int $changed = (Integer) obj2;
        // D's last argument is false only when the two low bits of $changed equal 2. For example,
        // 6 gives false and 7 gives true. When D returns false, y runs instead of the body.
        if ($composer.D($changed & 1, ($changed & 3) != 2)) {
            // tileIndex must lie within items, or List.get throws IndexOutOfBoundsException. The
            // element must also be an ExploreTile, or the cast fails.
            ExploreTile tile = (ExploreTile) this.items.get(this.tileIndex);
            Modifier baseModifier = Modifier.a_2.b;

            r2.a_2 connection = this.nestedScrollConnection;
            Modifier tileModifier = androidx.compose.ui.input.nestedscroll.a_2.a(baseModifier, connection, null);
            // Ordinals 0 to 3 each have a branch. Any other ordinal reaches the default case,
            // which throws what b7.u_2.a returns.
            int ordinal = tile.type.ordinal();
            FetchResult fetchState = this.state;
            Function1 onClick = this.onClick;
            Function1 onFavoriteClick = this.onFavoriteClick;
            Function1 onSelect = this.onSelect;
            switch (ordinal) {
                case 0:
                    // Every branch and sub-branch opens with M and its own integer constant and
                    // closes with exactly one E. A new branch needs a distinct constant and a
                    // matching E.
                    $composer.M(710265504);
                    // A null or failed state fails this instanceof check and takes the else path.
                    // There the list is called with every data and callback argument null and
                    // different trailing ints.
                    if (fetchState instanceof FetchResult.SuccessResult) {
                        $composer.M(710349080);
                        // The cast assumes the success data is an ExplorePayload. Only its
                        // trending list is used here.
                        TrendingFlightsKt.TrendingFlightList(((ExplorePayload) ((FetchResult.SuccessResult) fetchState).data).getTrending(), tileModifier, onClick, $composer, 0, 0);
                        $composer.E();
                    } else {
                        $composer.M(-392719179);
                        TrendingFlightsKt.TrendingFlightList(null, null, null, $composer, 6, 6);
                        $composer.E();
                    }
                    $composer.E();
                    break;
                case 1:
                    $composer.M(710735123);
                    if (fetchState instanceof FetchResult.SuccessResult) {
                        $composer.M(710818606);
                        // The disruption list is the only one that receives onSelect, onAction and
                        // onCopy as well as onClick.
                        PickerItem.DisruptionList(((ExplorePayload) ((FetchResult.SuccessResult) fetchState).data).getDisruption(), tileModifier, onClick, onSelect, this.onAction, this.onCopy, $composer, 0, 0);
                        $composer.E();
                    } else {
                        $composer.M(-392695784);
                        PickerItem.DisruptionList(null, null, null, null, null, null, $composer, 6, 62);
                        $composer.E();
                    }
                    $composer.E();
                    break;
                case 2:
                    $composer.M(711455036);
                    if (fetchState instanceof FetchResult.SuccessResult) {
                        $composer.M(711538643);
                        // Third argument is null. onFavoriteSave comes before onClick and
                        // onFavoriteClick.
                        HistoricFlightComposables.HistoricFlightList(((ExplorePayload) ((FetchResult.SuccessResult) fetchState).data).getSquawk(), tileModifier, null, this.onFavoriteSave, onClick, onFavoriteClick, $composer, 0, 4);
                        $composer.E();
                    } else {
                        $composer.M(-392676684);
                        HistoricFlightComposables.HistoricFlightList(null, null, null, null, null, null, $composer, 6, 62);
                        $composer.E();
                    }
                    $composer.E();
                    break;
                case 3:
                    $composer.M(712049709);
                    if (fetchState instanceof FetchResult.SuccessResult) {
                        $composer.M(712133285);
                        List<HistoricFlight> notable = ((ExplorePayload) ((FetchResult.SuccessResult) fetchState).data).getNotable();
                        // The featured lookup runs only when g returns l1.l_2.a_2.a. Its result,
                        // null included, is handed to F. Any other value from g is used as it is,
                        // without a new search.
                        Object remembered = $composer.g();
                        if (remembered == l1.l_2.a_2.a) {
                            Object featured = null;
                            // Reads that initialize the registry and the denylist holder.
                            Registry registry = ServiceRegistry.instance;
                            ValueHolder<PlaybackRecordingDenylist> denylist = PlaybackDenylistHolder.denylist;
                            // Takes the first promoted result whose getFeatured is true. If none
                            // is, featured stays null and null reaches the list.
                            Iterator iterator = PlaybackDenylistHolder.promotedResults(PromotionSource.instance()).iterator();
                            while (iterator.hasNext()) {
                                Object candidate = iterator.next();
                                if (((PromotedSearchResult) candidate).getFeatured()) {
                                    featured = candidate;
                                    break;
                                }
                            }
                            remembered = (PromotedSearchResult) featured;
                            $composer.F(remembered);
                        }
                        PromotedSearchResult activeFeatured = (PromotedSearchResult) remembered;
                        // Unlike the squawk branch, this list also gets onFeaturedClick and the
                        // possibly null featured result.
                        HistoricFlightUiKt.HistoricFlightList(notable, tileModifier, null, this.onFavoriteSave, onClick, onFavoriteClick, this.onFeaturedClick, activeFeatured, $composer, 0, 4);
                        $composer.E();
                    } else {
                        $composer.M(-392652107);
                        HistoricFlightUiKt.HistoricFlightList(null, null, null, null, null, null, null, null, $composer, 6, 254);
                        $composer.E();
                    }
                    $composer.E();
                    break;
                default:
                    throw b7.u_2.a($composer, -392729987);
            }
        } else {
            $composer.y();
        }
        return Unit.INSTANCE;
    }
}
