/*
 * Captures the arguments of one DialogsKt.showAlertDialog call and replays that call when invoked
 * with a composer. flagsArg is not read.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeHostLambda implements Function2 {
  public final boolean enabled;
  public final int changed;
  public final int changedExtra;
  public final String title;
  public final String subtitle;
  public final String icon;
  public final Function0 onClick;
  public final Function0 onLongClick;
  public final t1.f_2 style;

  /**
   * The parameters arrive in the same order the call below uses, which differs from the field
   * declaration order.
   */
  public ComposeHostLambda(String title, String subtitle, String icon, Function0 onClick, Function0 onLongClick, boolean enabled, t1.f_2 style, int changed, int changedExtra) {
    super();
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.onClick = onClick;
    this.onLongClick = onLongClick;
    this.enabled = enabled;
    this.style = style;
    this.changed = changed;
    this.changedExtra = changedExtra;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // The composer comes after style; changed gets bit 0 set and goes through l1.z2_2.a, and
    // changedExtra is passed as stored.
    DialogsKt.showAlertDialog(this.title, this.subtitle, this.icon, this.onClick, this.onLongClick, this.enabled, this.style, composer, l1.z2_2.a(this.changed | 1), this.changedExtra);
    return Unit.INSTANCE;
  }
}
