package app.ui2;

import com.dorvenia.planefinder.R;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.ui.rj_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows R.string.select_fmt with selection as its only format argument.
 */
public final class SelectFormatLambda implements Function2 {
  public final String selection;

  public SelectFormatLambda(String selection) {
    super();
    this.selection = selection;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    int            changed = ((Number)flagsArg).intValue();
    // Drawing is skipped only when the low two bits of changed are binary 10.
    if(composer.D(changed & 1, (changed & 3) != 2)) {
      // The text style comes from the j field of the value read through composer.p.
      rj_2.d(e3.f_2.b(R.string.select_fmt, new Object[]{this.selection}, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography)composer.p(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 0, 0, 131070);
    } else {
      composer.y();
    }

    return Unit.INSTANCE;
  }
}
