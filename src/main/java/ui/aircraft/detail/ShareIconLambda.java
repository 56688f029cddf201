package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.R;

import app.ui.b9_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareIconLambda implements Function2 {

    public ShareIconLambda() {
    }

    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        int intValue = (Integer) obj2;
        // intValue 2 takes the else branch. Otherwise the icon is drawn with the share string as
        // its description and with Modifier.Companion.
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            b9_2.b(c1.h_2.a(), e3.f_2.c(composer, R.string.share), Modifier.Companion, 0L, composer, 0, 8);
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
