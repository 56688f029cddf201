/*
 * Reports whether a float state currently holds zero.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

public final class IsZeroFloatLambda implements Function0 {
  public final androidx.compose.runtime.State state;

  public IsZeroFloatLambda(androidx.compose.runtime.MutableState state) {
    super();
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // The value is read on every invoke; -0.0F also compares equal to 0.0F, while NaN never does.
    return ((Number)this.state.getValue()).floatValue() == 0.0F;
  }
}
