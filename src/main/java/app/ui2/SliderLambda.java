/*
 * Captures the arguments of one AirportSearchBar.slider call and replays that call when invoked
 * with a composer. flagsArg is not read.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
  public final Function0 onValueChange;
  public final Modifier modifier;
  public final boolean enabled;
  /**
   * min and max are passed on as given; nothing here checks that min is not greater than max.
   */
  public final float min;
  public final float max;
  public final h1.y0_2 config;
  public final t1.f_2 content;
  public final int changed;
  public final int changedExtra;

  public SliderLambda(Function0 onValueChange, Modifier modifier, boolean enabled, float min, float max, h1.y0_2 config, t1.f_2 content, int changed, int changedExtra) {
    super();
    this.onValueChange = onValueChange;
    this.modifier = modifier;
    this.enabled = enabled;
    this.min = min;
    this.max = max;
    this.config = config;
    this.content = content;
    this.changed = changed;
    this.changedExtra = changedExtra;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // changed gets bit 0 set and goes through l1.z2_2.a, and changedExtra is passed as stored.
    AirportSearchBar.slider(this.onValueChange, this.modifier, this.enabled, this.min, this.max, this.config, this.content, composer, l1.z2_2.a(this.changed | 1), this.changedExtra);
    return Unit.INSTANCE;
  }
}
