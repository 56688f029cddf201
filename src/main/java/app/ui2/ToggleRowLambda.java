/*
 * Captures the arguments of one ToggleRowContent.toggleRow call and replays that call when invoked
 * with a composer. flagsArg is not read.
 */
package app.ui2;

import app.map2.MarkerSheetViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleRowLambda implements Function2 {
  public final boolean checked;
  public final MarkerSheetViewModel item;
  public final t1.f_2 content;

  /**
   * The changed argument is not kept in any field.
   */
  public ToggleRowLambda(boolean checked, MarkerSheetViewModel item, t1.f_2 content, int changed) {
    super();
    this.checked = checked;
    this.item = item;
    this.content = content;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // The mask is the fixed value l1.z2_2.a(3073), whatever the caller passed.
    ToggleRowContent.toggleRow(this.checked, this.item, this.content, composer, l1.z2_2.a(3073));
    return Unit.INSTANCE;
  }
}
