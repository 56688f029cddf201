package app.ui2;

import com.dorvenia.planefinder.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Despite the class name, this draws R.drawable.ic_keyboard, tinted from the value read through
 * composer.p.
 */
public final class ReceiverLocationCard implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    int            changed = ((Number)flagsArg).intValue();
    // It draws only unless the low two bits of changed are binary 10.
    if(composer.D(changed & 1, (changed & 3) != 2)) {
      h1.b9_2.b(e3.g_2.b(R.drawable.ic_keyboard, composer, 6), null, null, ((h1.u2_2)composer.p(h1.v2_2.a)).q, composer, 48, 4);
    } else {
      composer.y();
    }

    return Unit.INSTANCE;
  }
}
