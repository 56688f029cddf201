/*
 * Shows the select_fmt string resource, filled in with the stored selection, as text in the
 * theme's bodyLarge style.
 */
package app.ui2;

import com.dorvenia.planefinder.R;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.settings.ComposeText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectFormatLambda implements Function2 {
  public final String selection;

  public SelectFormatLambda(String selection) {
    super();
    this.selection = selection;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    androidx.compose.runtime.Composer composer    = (androidx.compose.runtime.Composer)composerArg;
    int            changed = ((Number)flagsArg).intValue();
    // A mask with (changed & 3) == 2 passes false here and leads to skipToGroupEnd.
    if(app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
      // selection is the only format argument; the bodyLarge style is read from LocalTypography on
      // each composition, and 131070 is passed as the last mask.
      ComposeText.Text(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.select_fmt, new Object[]{this.selection}, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 0, 0, 131070);
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
