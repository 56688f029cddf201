/*
 * Sends the negation of a captured Boolean to onToggle, or calls onNull when that Boolean is null.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleOnceLambda implements Function0 {
  public final Boolean value;
  public final Function1 onToggle;
  public final Function0 onNull;

  public ToggleOnceLambda(Boolean value, Function1 onToggle, Function0 onNull) {
    super();
    this.value = value;
    this.onToggle = onToggle;
    this.onNull = onNull;
  }

  /**
   * value is fixed at construction, so each invoke sends the same result: TRUE always yields
   * false, and repeated calls do not alternate.
   */
  @Override
  public final Object invoke() {
    Boolean current = this.value;
    if(current != null) {
      boolean flag = ((Boolean)current).booleanValue();
      this.onToggle.invoke(Boolean.valueOf(flag ^ true));
    } else {
      this.onNull.invoke();
    }

    return Unit.INSTANCE;
  }
}
