/*
 * Composes a ring indicator: it folds the arguments into a change mask, converts size and
 * degSpread from dp to pixels, builds two stroke styles and a RingTickDrawer, and passes the
 * drawer with a squared modifier to y.f0_2.a. The drawer is kept in the composer's slot and
 * rebuilt only when a compared input differs or the slot holds l1.l_2.a_2.a. An ArcIndicatorLambda
 * with the same arguments is then set on the scope returned by Y, so the call can run again.
 */
package app.ui2;

import android.content.res.Resources;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class ArcIndicatorKt {
  public static final void drawArc(float strokeWidth, int color, Modifier modifier, float startAngle, float sweepAngle, long trackColor, long trackWidth, float size, float degSpread, l1.l_2 composer, int changed, int defaults) {
    l1.q_2 restartComposer = composer.q(1989303452);
    // Each checked argument adds one of two bits chosen by its comparison result, e.g. strokeWidth
    // adds 4 or 2 and trackWidth 1048576 or 524288; 0x6000 is added with no check.
    int dirty = changed | (restartComposer.h(strokeWidth) ? 4 : 2) | (restartComposer.i(color) ? 32 : 16) | 0x6000 | (restartComposer.j(trackColor) ? 131072 : 65536)
            | (restartComposer.j(trackWidth) ? 1048576 : 524288);
    if (restartComposer.D(dirty & 1, (0x2492493 & dirty) != 38347922)) {
      restartComposer.x0();
      // The passed sweepAngle is replaced only when bit 4 of defaults says the caller left it out.
      if ((changed & 1) != 0 && !restartComposer.e0()) {
        restartComposer.y();
      } else if ((defaults & 16) != 0) {
        // default sweep is a full circle
        sweepAngle = 360.0F;
      }
      restartComposer.X();
      l2.o_2 colorPaint = l2.p_2.b(e3.g_2.b(color, restartComposer, dirty & 0x70 | 6), restartComposer);
      long paintValue = colorPaint.f();
      // dp values are converted to pixels with the system density
      float density = Resources.getSystem().getDisplayMetrics().density;
      // For example, a density of 2.0 and a size of 4 give a stroke width of 8 pixels.
      float width = density * size;
      float padding = density * degSpread;
      // The start angle is shifted by -90 before drawing, so a startAngle of 0 becomes -90.
      float startAngleFinal = startAngle - 90.0F;
      i2.i_2 drawStyle = new i2.i_2(width, 0.0F, 0, 0, 26);
      i2.i_2 trailingStyle = new i2.i_2(padding, 0.0F, 0, 0, 26);
      // strokeWidth scales the sweep: 0.25 times the default 360 gives 90.
      float sweepAngleFinal = strokeWidth * sweepAngle;
      Modifier squareModifier = modifier.then(new SquareMeasurePolicy());
      // trackColor and trackWidth are compared with j only when their mask bits are not decisive:
      // a pattern of 131072 (or 1048576) counts as changed at once, and 65536 (or 524288) as
      // unchanged.
      boolean invalid = restartComposer.j(paintValue) | restartComposer.h(width) | restartComposer.h(padding)
              | ((dirty & 0x70000 ^ 0x30000) > 131072 && restartComposer.j(trackColor) || (dirty & 0x30000) == 131072) | restartComposer.h(startAngleFinal) | restartComposer.h(sweepAngleFinal)
              | restartComposer.l(drawStyle) | ((dirty & 0x380000 ^ 0x180000) > 1048576 && restartComposer.j(trackWidth) || (dirty & 0x180000) == 1048576)
              | restartComposer.l(trailingStyle) | restartComposer.l(colorPaint);
      Object onDraw = restartComposer.g();
      if (invalid || onDraw == l1.l_2.a_2.a) {
        onDraw = new RingTickDrawer(paintValue, width, padding, trackColor, startAngleFinal, sweepAngleFinal, drawStyle, trackWidth, sweepAngle, trailingStyle, colorPaint);
        restartComposer.F(onDraw);
      }
      y.f0_2.a(squareModifier, (Function1) onDraw, restartComposer, 0);
    } else {
      restartComposer.y();
    }

    l1.y2_2 scopeUpdateScope = restartComposer.Y();
    if (scopeUpdateScope != null) {
      // sweepAngle here holds 360 whenever the default above replaced it.
      scopeUpdateScope.d = new ArcIndicatorLambda(strokeWidth, color, modifier, startAngle, sweepAngle, trackColor, trackWidth, size, degSpread, defaults);
    }

  }
}
