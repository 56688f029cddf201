/*
 * Draws the ic_time drawable as an icon tinted with ComposeText.onSurface, or skips its group.
 */
package app.ui2;

import com.dorvenia.planefinder.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeIconLambda implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    androidx.compose.runtime.Composer composer    = (androidx.compose.runtime.Composer)composerArg;
    int            changed = ((Number)flagsArg).intValue();
    // A mask with (changed & 3) == 2 passes false and leads to skipToGroupEnd.
    if(app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
      // Same Icon arguments as in ReceiverLocationCard; only the drawable differs.
      app.airport.board.BoardComposeCalls.Icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_time, composer, 6), null, null, app.settings.ComposeText.onSurface(composer), composer, 48, 4);
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
