/*
 * Composes TextBlocksKt.SubtitledText with a stored label and hint, reading the mask from
 * flagsArg.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRowLambda implements Function2 {
  public final String label;
  public final String hint;

  public TextRowLambda(String label, String hint) {
    super();
    this.label = label;
    this.hint = hint;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer = (l1.l_2)composerArg;
    int      value    = ((Number)flagsArg).intValue();
    // When (value & 3) == 2 the second argument is false and the y call runs instead of
    // SubtitledText.
    if(composer.D(value & 1, (value & 3) != 2)) {
      TextBlocksKt.SubtitledText(this.label, this.hint, composer, 0);
    } else {
      composer.y();
    }

    return Unit.INSTANCE;
  }
}
