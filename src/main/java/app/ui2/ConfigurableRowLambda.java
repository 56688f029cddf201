/*
 * Captures the arguments of one ToggleRowContent.configurableRow call and replays that call when
 * invoked with a composer. flagsArg is not read.
 */
package app.ui2;

import app.map2.MarkerSheetViewModel;
import com.dorvenia.planefinder.ui.MainActivityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigurableRowLambda implements Function2 {
  public final boolean enabled;
  public final MarkerSheetViewModel item;
  public final MainActivityViewModel config;
  public final t1.f_2 leading;
  public final t1.f_2 trailing;
  public final int changed;

  /**
   * item and config are view models held by reference, so a replay sees their current state rather
   * than a copy.
   */
  public ConfigurableRowLambda(boolean enabled, MarkerSheetViewModel item, MainActivityViewModel config, t1.f_2 leading, t1.f_2 trailing, int changed) {
    super();
    this.enabled = enabled;
    this.item = item;
    this.config = config;
    this.leading = leading;
    this.trailing = trailing;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // Only one mask is stored; bit 0 is set before it goes through l1.z2_2.a.
    ToggleRowContent.configurableRow(this.enabled, this.item, this.config, this.leading, this.trailing, composer, l1.z2_2.a(this.changed | 1));
    return Unit.INSTANCE;
  }
}
