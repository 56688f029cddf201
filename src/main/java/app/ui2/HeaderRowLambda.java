/*
 * Captures the arguments of one AdUpsellKt.showAdBanner call and replays that call when invoked
 * with a composer. flagsArg is not read.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderRowLambda implements Function2 {
  public final wc.h_2 item;
  public final Modifier modifier;
  public final boolean enabled;
  public final int changed;
  public final int changedExtra;

  public HeaderRowLambda(wc.h_2 item, Modifier modifier, boolean enabled, int changed, int changedExtra) {
    super();
    this.item = item;
    this.modifier = modifier;
    this.enabled = enabled;
    this.changed = changed;
    this.changedExtra = changedExtra;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // changed gets bit 0 set and goes through l1.z2_2.a after the composer, and changedExtra is
    // passed as stored.
    AdUpsellKt.showAdBanner(this.item, this.modifier, this.enabled, composer, l1.z2_2.a(this.changed | 1), this.changedExtra);
    return Unit.INSTANCE;
  }
}
