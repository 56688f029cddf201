/*
 * Captures the arguments of one ThemedBoxContent.themedBox call and replays that call when invoked
 * with a composer. flagsArg is not read.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedBoxLambda implements Function2 {
  public final Function0 onClick;
  public final t1.f_2 topContent;
  public final Modifier modifier;
  public final t1.f_2 bottomContent;
  public final int changed;

  /**
   * changed is taken first and the two content wrappers last, which is not the field order.
   */
  public ThemedBoxLambda(int changed, Modifier modifier, Function0 onClick, t1.f_2 topContent, t1.f_2 bottomContent) {
    super();
    this.onClick = onClick;
    this.topContent = topContent;
    this.modifier = modifier;
    this.bottomContent = bottomContent;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // changed gets bit 0 set and goes through l1.z2_2.a; the composer sits between onClick and the
    // two content wrappers.
    ThemedBoxContent.themedBox(l1.z2_2.a(this.changed | 1), this.modifier, this.onClick, composer, this.topContent, this.bottomContent);
    return Unit.INSTANCE;
  }
}
