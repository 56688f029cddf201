/*
 * Draws the filled Share icon, labelled with the share string resource and given
 * Modifier.Companion. When ComposeCompatKt.shouldExecute returns false, it skips the group
 * instead.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.R;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.airport.board.BoardComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareIconLambda implements Function2 {

    public ShareIconLambda() {
    }

    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Flags of 2 make (2 & 3) != 2 false, while flags of 1 or 3 make it true; the final skip
        // decision rests with shouldExecute.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            // Unlike PlaceholderIconLambda, this supplies a content description and a modifier,
            // and passes 0 and 8 as the trailing ints.
            BoardComposeCalls.Icon(ShareKt.getShare(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.share, composer, 0), Modifier.Companion, 0L, composer, 0, 8);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
