/*
 * Creates a new h1.m7_2(0) on every invoke and runs the stored block on it.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SemanticsBuilderRunner implements Function0 {
  public final Function1 block;

  public SemanticsBuilderRunner(Function1 block) {
    super();
    this.block = block;
  }

  @Override
  public final Object invoke() {
    h1.m7_2 state = new h1.m7_2(0);
    // Neither the new object nor the block's result is returned; invoke yields Unit.
    this.block.invoke(state);
    return Unit.INSTANCE;
  }
}
