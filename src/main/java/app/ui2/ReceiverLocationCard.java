/*
 * Draws the ic_keyboard drawable as an icon tinted with ComposeText.onSurface, or skips its group.
 */
package app.ui2;

import com.dorvenia.planefinder.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReceiverLocationCard implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    androidx.compose.runtime.Composer composer    = (androidx.compose.runtime.Composer)composerArg;
    int            changed = ((Number)flagsArg).intValue();
    // The low two bits of the mask decide the second argument, e.g. 2 yields false.
    if(app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
      // The drawable is loaded with painterResource; the null arguments and the masks 48 and 4 go
      // to Icon unchanged.
      app.airport.board.BoardComposeCalls.Icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_keyboard, composer, 6), null, null, app.settings.ComposeText.onSurface(composer), composer, 48, 4);
    } else {
      // skipToGroupEnd keeps the composer's group position when the icon is not emitted.
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
