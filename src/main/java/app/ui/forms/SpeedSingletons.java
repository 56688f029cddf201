/*
 * Builds one shared t1.f_2 at class initialization from a ComposableSingletons instance, a fixed
 * integer and false.
 */
package app.ui.forms;

import org.jetbrains.annotations.NotNull;

public final class SpeedSingletons {
   @NotNull
   public static final t1.f_2 composableLambda;

   static {
      ComposableSingletons lambdas = new ComposableSingletons(0);
      composableLambda = new t1.f_2(-649711449, false, lambdas);
   }
}
