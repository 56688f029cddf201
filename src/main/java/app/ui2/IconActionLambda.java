/*
 * Composes TextBlocksKt.ModalSheet with a stored click callback and icon, reading the mask from
 * flagsArg.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconActionLambda implements Function2 {
  public final Function0 onClick;
  public final l2.d_2 icon;

  public IconActionLambda(Function0 onClick, l2.d_2 icon) {
    super();
    this.onClick = onClick;
    this.icon = icon;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    int            changed = ((Number)flagsArg).intValue();
    // A mask with (changed & 3) == 2 passes false here, which routes control to the y call instead
    // of ModalSheet.
    if(composer.D(changed & 1, (changed & 3) != 2)) {
      TextBlocksKt.ModalSheet(this.onClick, this.icon, composer, 0);
    } else {
      composer.y();
    }

    return Unit.INSTANCE;
  }
}
