/*
 * Captures the arguments of one AdUpsellKt.upsellContent call and replays that call when invoked
 * with a composer. flagsArg is not read.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardHeaderLambda implements Function2 {
  public final Modifier modifier;
  public final wc.h_2 item;
  public final Function0 onClick;
  public final boolean enabled;
  public final int changed;
  public final int changedExtra;

  /**
   * The constructor's parameter order differs from the field order, so callers must pass changed
   * and changedExtra first.
   */
  public CardHeaderLambda(int changed, int changedExtra, Modifier modifier, Function0 onClick, wc.h_2 item, boolean enabled) {
    super();
    this.modifier = modifier;
    this.item = item;
    this.onClick = onClick;
    this.enabled = enabled;
    this.changed = changed;
    this.changedExtra = changedExtra;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // Bit 0 of the stored changed mask is set before it goes through l1.z2_2.a; changedExtra is
    // passed as stored.
    AdUpsellKt.upsellContent(l1.z2_2.a(this.changed | 1), this.changedExtra, this.modifier, this.onClick, composer, this.item, this.enabled);
    return Unit.INSTANCE;
  }
}
