/*
 * Captures the arguments of one ClickableCard.clickableCard call and replays that call when
 * invoked with a composer. flagsArg is not read.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableCardLambda implements Function2 {
  public final Function0 onClick;
  public final Modifier modifier;
  public final boolean enabled;
  public final long id;
  public final t1.f_2 content;
  public final int changed;
  public final int changedExtra;

  public ClickableCardLambda(Function0 onClick, Modifier modifier, boolean enabled, long id, t1.f_2 content, int changed, int changedExtra) {
    super();
    this.onClick = onClick;
    this.modifier = modifier;
    this.enabled = enabled;
    this.id = id;
    this.content = content;
    this.changed = changed;
    this.changedExtra = changedExtra;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // The composer comes before the two masks; changed gets bit 0 set and passes through
    // l1.z2_2.a, while changedExtra is passed as stored.
    ClickableCard.clickableCard(this.onClick, this.modifier, this.enabled, this.id, this.content, composer, l1.z2_2.a(this.changed | 1), this.changedExtra);
    return Unit.INSTANCE;
  }
}
