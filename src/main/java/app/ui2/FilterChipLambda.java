/*
 * Captures the arguments of one TextSections.TitledListSection call and replays that call when
 * invoked with a composer. flagsArg is not read.
 */
package app.ui2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterChipLambda implements Function2 {
  public final String title;
  public final String key;
  public final List options;
  public final Function2 itemContent;
  /**
   * A nullable Boolean, so a selected state that is neither true nor false can be passed on as
   * null.
   */
  public final Boolean selected;
  public final boolean multiSelect;
  public final boolean expanded;
  public final Function1 onSelect;
  public final Function0 onDismiss;
  public final int changed;
  public final int changedExtra;

  /**
   * Parameters arrive in the same order as the call below, so the two lists must stay aligned when
   * either changes.
   */
  public FilterChipLambda(String title, String key, List options, Function2 itemContent, Boolean selected, boolean multiSelect, boolean expanded, Function1 onSelect, Function0 onDismiss, int changed, int changedExtra) {
    super();
    this.title = title;
    this.key = key;
    this.options = options;
    this.itemContent = itemContent;
    this.selected = selected;
    this.multiSelect = multiSelect;
    this.expanded = expanded;
    this.onSelect = onSelect;
    this.onDismiss = onDismiss;
    this.changed = changed;
    this.changedExtra = changedExtra;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // The composer is inserted after onDismiss; changed gets bit 0 set and goes through l1.z2_2.a,
    // and changedExtra is passed as stored.
    TextSections.TitledListSection(this.title, this.key, this.options, this.itemContent, this.selected, this.multiSelect, this.expanded, this.onSelect, this.onDismiss, composer, l1.z2_2.a(this.changed | 1), this.changedExtra);
    return Unit.INSTANCE;
  }
}
