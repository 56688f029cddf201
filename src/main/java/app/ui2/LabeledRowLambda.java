/*
 * Captures the arguments of one GridLayouts.GridLayer call and replays that call when invoked with
 * a composer. flagsArg is not read.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledRowLambda implements Function2 {
  /**
   * title and subtitle are ints here, not strings, and are passed through to GridLayer unchanged.
   */
  public final int title;
  public final int subtitle;
  public final Modifier modifier;
  public final float weight;
  public final boolean selected;
  public final boolean enabled;
  public final boolean loading;
  public final boolean dense;
  public final long seed;
  public final int changed;
  public final int changedExtra;

  /**
   * The parameter order matches the call below, so adding a parameter means changing the
   * constructor, the fields and invoke together.
   */
  public LabeledRowLambda(int title, int subtitle, Modifier modifier, float weight, boolean selected, boolean enabled, boolean loading, boolean dense, long seed, int changed, int changedExtra) {
    super();
    this.title = title;
    this.subtitle = subtitle;
    this.modifier = modifier;
    this.weight = weight;
    this.selected = selected;
    this.enabled = enabled;
    this.loading = loading;
    this.dense = dense;
    this.seed = seed;
    this.changed = changed;
    this.changedExtra = changedExtra;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // changed gets bit 0 set and goes through l1.z2_2.a, and changedExtra is passed as stored.
    GridLayouts.GridLayer(this.title, this.subtitle, this.modifier, this.weight, this.selected, this.enabled, this.loading, this.dense, this.seed, composer, l1.z2_2.a(this.changed | 1), this.changedExtra);
    return Unit.INSTANCE;
  }
}
