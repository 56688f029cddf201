/*
 * Composable content that draws two tabs for a pager: the first is selected when the pager is on
 * page 0 and the second when it is on page 1. Each tab gets a click handler built from the pager
 * state, the coroutine scope and the item list. The handler is cached in the composer and rebuilt
 * only when one of those three changes. Both tabs use the primary colour of the current extended
 * colour scheme. The first tab has a fixed label; the second has a label built from the stored
 * direction.
 */
package app.airport.board;

import com.dorvenia.planefinder.data.settings.AirportDirection;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.settings.ComposeCompatKt;
import app.ui.DirectionTabLabel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import app.theme.ExtendedColorSchemeAccessor;

public final class AirportBoardTabs implements Function2 {
    public final PagerState pagerState;
    public final CoroutineScope scope;
    public final List items;
    public final AirportDirection direction;

    public AirportBoardTabs(PagerState pagerState, CoroutineScope scope, List items, AirportDirection direction) {
        this.pagerState = pagerState;
        this.scope = scope;
        this.items = items;
        this.direction = direction;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        Composer composer2 = (Composer) composer;
        int changed = (Integer) count;
        // The composer decides whether to run from bit 0 of changed and from whether the low two
        // bits differ from 2. When it skips, both tabs keep their previous output.
        if (ComposeCompatKt.shouldExecute(composer2, changed & 1, (changed & 3) != 2)) {
            // textStyles is this.pagerState. Its current page decides which tab is selected, and
            // it keys both cached click handlers.
            PagerState textStyles = this.pagerState;
            boolean firstSelected = textStyles.getCurrentPage() == 0;
            long color = ExtendedColorSchemeAccessor.currentExtendedColorScheme(composer2).primary;
            CoroutineScope coroutineScope = this.scope;
            // changedInstance compares the pager state by identity, while changed compares the
            // scope and the list by equality. A difference in any of the three rebuilds the
            // handler.
            boolean changed1 = composer2.changed(coroutineScope) | composer2.changedInstance(textStyles);
            List list = this.items;
            boolean changed2 = changed1 | composer2.changed(list);
            Object remembered = composer2.rememberedValue();
            // The first remember slot holds a Transform9Collector and the second a
            // SecondTabClickAction. The two blocks must stay in this order so each slot is read
            // back as the same type.
            if (changed2 || remembered == Composer.Companion.getEmpty()) {
                remembered = new Transform9Collector(textStyles, list, coroutineScope);
                composer2.updateRememberedValue(remembered);
            }
            BoardComposeCalls.Tab(firstSelected, (Function0) remembered, null, false, AirportBoardLambdas.upcomingTabLabel, 0L,
                    color, composer2, 24576, 364);
            // The page is read again instead of negating firstSelected. Any page other than 0 or 1
            // therefore selects neither tab.
            boolean secondSelected = textStyles.getCurrentPage() == 1;
            long color2 = ExtendedColorSchemeAccessor.currentExtendedColorScheme(composer2).primary;
            boolean changed3 = composer2.changed(coroutineScope) | composer2.changedInstance(textStyles)
                    | composer2.changed(list);
            Object remembered2 = composer2.rememberedValue();
            if (changed3 || remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = new SecondTabClickAction(textStyles, list, coroutineScope);
                composer2.updateRememberedValue(remembered2);
            }
            // rememberComposableLambda keeps one composable wrapper in the composer and gives it a
            // new DirectionTabLabel built from the current direction.
            BoardComposeCalls.Tab(secondSelected, (Function0) remembered2, null, false,
                    ComposableLambdaKt.rememberComposableLambda(-1926535829, true, new DirectionTabLabel(this.direction),
                            composer2, 0),
                    0L, color2, composer2, 24576, 364);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
