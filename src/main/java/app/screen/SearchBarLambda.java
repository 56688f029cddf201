/*
 * One Function2 class whose behaviour is chosen by the variant fixed at construction. Variant 0 is
 * composable content that draws the search-bar icon when the change flags require it. The icon is
 * labelled with the search string and tinted with the extended color scheme's blue. Any other
 * variant acts as a saver function that returns a sheet state's current value.
 */
package app.screen;

import app.airport.board.BoardComposeCalls;

import com.dorvenia.planefinder.R;

import androidx.compose.material3.SheetState;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.saveable.SaverScope;

import app.theme.ExtendedColorSchemeAccessor;

public final class SearchBarLambda implements Function2 {

    public final int variant;

    public SearchBarLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the icon and every other value falls to default, so a new variant needs
        // its own case placed before default.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Bit 0 and whether the low two bits differ from 2 decide, through shouldExecute,
                // whether to draw the icon or skip the group.
                if (app.settings.ComposeCompatKt.shouldExecute(composer, ((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {

                    Painter painter =
                            PainterResources_androidKt.painterResource(R.drawable.ic_search_bar, composer, 6);

                    long background =
                            ExtendedColorSchemeAccessor.currentExtendedColorScheme(composer).blue;

                    int stringResource =
                            R.string.search;

                    BoardComposeCalls.Icon(
                            painter,
                            StringResources_androidKt.stringResource(stringResource, composer, 0),
                            null,
                            background,
                            composer,
                            0,
                            4
                    );

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                SaverScope saverScope = (SaverScope) obj;
                SheetState state = (SheetState) obj2;

                // Returns the sheet's current value as the form to be saved.
                return state.getCurrentValue();
            }
        }
    }
}
