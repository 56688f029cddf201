/*
 * Creates one shared t1.f_2 when the class initializes, wrapping a SpeedMenuLambdas instance with
 * a fixed integer and false.
 */
package app.ui.speedmenu;

import org.jetbrains.annotations.NotNull;

public final class SpeedMenuSingletons {
   @NotNull
   public static final t1.f_2 composableLambda;

   static {
      SpeedMenuLambdas lambdas = new SpeedMenuLambdas(0);
      composableLambda = new t1.f_2(-41830449, false, lambdas);
   }
}
