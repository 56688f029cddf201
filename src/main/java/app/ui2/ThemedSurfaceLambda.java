/*
 * Passes the theme's extraLarge shape and a TabContent built from the leading and trailing content
 * to nh_2.a, reading the mask from flagsArg.
 */
package app.ui2;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import app.ui.nh_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedSurfaceLambda implements Function2 {
  public final t1.f_2 leading;
  public final t1.f_2 trailing;

  public ThemedSurfaceLambda(t1.f_2 leading, t1.f_2 trailing) {
    super();
    this.leading = leading;
    this.trailing = trailing;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    int            changed = ((Number)flagsArg).intValue();
    if(composer.D(changed & 1, (changed & 3) != 2)) {
      // The shape is read from LocalShapes, and the content is wrapped by t1.g_2.c with a fixed
      // key and true; 12607488 and 109 are the masks.
      nh_2.a(null, ((Shapes)composer.p(ShapesKt.getLocalShapes())).getExtraLarge(), 0L, 0L, 0, 0.0F, null, t1.g_2.c(-976017928, true, new TabContent(this.leading, this.trailing), composer), composer, 12607488, 109);
    } else {
      composer.y();
    }

    return Unit.INSTANCE;
  }
}
