package app.ui.forms;

import kotlin.jvm.functions.Function0;

import l1.g4_2;

/**
 * Initial value for a state holder that always starts at false.
 */
public final class FalseStateInitializer implements Function0 {
   @Override
   public final Object invoke() {
      return g4_2.f(Boolean.FALSE);
   }
}
