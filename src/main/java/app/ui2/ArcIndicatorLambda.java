/*
 * Holds the arguments of one ArcIndicatorKt.drawArc call and, when invoked with a composer, calls
 * drawArc again with them. flagsArg is not read; the changed value is l1.z2_2.a(113249665) on
 * every call.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArcIndicatorLambda implements Function2 {
  public final float strokeWidth;
  public final int color;
  public final Modifier modifier;
  public final float startAngle;
  public final float sweepAngle;
  public final long trackColor;
  public final long trackWidth;
  public final float size;
  /**
   * Passed back as drawArc's degSpread argument.
   */
  public final float padding;
  public final int defaults;

  public ArcIndicatorLambda(float strokeWidth, int color, Modifier modifier, float startAngle, float sweepAngle, long trackColor, long trackWidth, float size, float padding, int defaults) {
    super();
    this.strokeWidth = strokeWidth;
    this.color = color;
    this.modifier = modifier;
    this.startAngle = startAngle;
    this.sweepAngle = sweepAngle;
    this.trackColor = trackColor;
    this.trackWidth = trackWidth;
    this.size = size;
    this.padding = padding;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer = (l1.l_2)composerArg;
    // The defaults bits go back unchanged, so when bit 4 is set, drawArc replaces the stored
    // sweepAngle with 360 again.
    ArcIndicatorKt.drawArc(this.strokeWidth, this.color, this.modifier, this.startAngle, this.sweepAngle, this.trackColor, this.trackWidth, this.size, this.padding, composer, l1.z2_2.a(113249665), this.defaults);
    return Unit.INSTANCE;
  }
}
