/*
 * Captures the arguments of one AirportSearchBar.styledField call and replays that call when
 * invoked with a composer. flagsArg is not read.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledFieldLambda implements Function2 {
  public final e0.p_2 colors;
  public final o3.j0_2 shape;
  public final Function1 onValueChange;
  public final Function1 onFocus;
  public final boolean enabled;
  /**
   * The text held at construction is passed on every replay, so a replay shows that value rather
   * than a later one.
   */
  public final String text;
  public final Modifier modifier;
  public final int changed;
  public final int changedExtra;

  public StyledFieldLambda(e0.p_2 colors, o3.j0_2 shape, Function1 onValueChange, Function1 onFocus, boolean enabled, String text, Modifier modifier, int changed, int changedExtra) {
    super();
    this.colors = colors;
    this.shape = shape;
    this.onValueChange = onValueChange;
    this.onFocus = onFocus;
    this.enabled = enabled;
    this.text = text;
    this.modifier = modifier;
    this.changed = changed;
    this.changedExtra = changedExtra;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // changed gets bit 0 set and goes through l1.z2_2.a after the composer, and changedExtra is
    // passed as stored.
    AirportSearchBar.styledField(this.colors, this.shape, this.onValueChange, this.onFocus, this.enabled, this.text, this.modifier, composer, l1.z2_2.a(this.changed | 1), this.changedExtra);
    return Unit.INSTANCE;
  }
}
