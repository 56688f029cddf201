/*
 * A two-argument body whose kind picks what it renders: kind 0 shows the what's-new dialog for a
 * captured fragment, and any other kind draws a flag for a captured string. In both branches the
 * first argument is cast to the composer type and the second to an Integer of flags. The dialog
 * branch sets up three callbacks, each reused from the composer unless a rebuild is needed.
 */
package app.onboarding;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import app.compose.HomeComposeLambda0;
import app.settings.SettingsLambda;
import app.ui2.FlagComposablesKt;
import app.whatsnew.WhatsNewComposables;

import com.dorvenia.planefinder.ui.onboarding.WhatsNewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.l_2;

public final class WhatsNewLambda implements Function2 {

    public final int kind;

    public final Object captured;

    public WhatsNewLambda(int i, Object obj) {

        this.kind = i;

        this.captured = obj;

    }

    @Override

    public final Object invoke(Object obj, Object obj2) {

        switch (this.kind) {

            case 0:

                DialogFragment fragment = (WhatsNewFragment) this.captured;

                l_2 composer = (l_2) obj;

                int intValue = ((Integer) obj2).intValue();

                // D gets the low bit and whether bits 0 and 1 differ from 2: an Integer of 2 gives
                // D(0, false), and 3 gives D(1, true). If D returns false, only y is called and
                // nothing is built.
                if (composer.D(intValue & 1, (intValue & 3) != 2)) {

                    Dialog dialog = fragment.getDialog();

                    boolean changed = composer.l(fragment);

                    Object dismissCache = composer.g();

                    Object empty = l_2.a_2.a;

                    // A new callback is built and passed to F only when l(fragment) returns true
                    // or g() returns the l_2.a_2.a object; otherwise the object from g() is
                    // reused. The dismiss, confirm and action steps run in this order.
                    if (changed || dismissCache == empty) {

                        dismissCache = new SettingsLambda(1, fragment);

                        composer.F(dismissCache);

                    }

                    Function0 onDismiss = (Function0) dismissCache;

                    boolean changed3 = composer.l(fragment);

                    Object confirmCache = composer.g();

                    if (changed3 || confirmCache == empty) {

                        confirmCache = new HomeComposeLambda0(1, fragment);

                        composer.F(confirmCache);

                    }

                    Function0 onConfirm = (Function0) confirmCache;

                    boolean changed4 = composer.l(fragment);

                    Object actionCache = composer.g();

                    if (changed4 || actionCache == empty) {

                        actionCache = new WhatsNewAction(0, fragment);

                        composer.F(actionCache);

                    }

                    // Gets the fragment's current Dialog, the three callbacks in dismiss, confirm,
                    // action order, then null and 0.
                    WhatsNewComposables.WhatsNewDialog(dialog, onDismiss, onConfirm, (Function0) actionCache, null, composer, 0);

                } else {

                    composer.y();

                }

                return Unit.INSTANCE;

            default:

                String str = (String) this.captured;

                l_2 composer2 = (l_2) obj;

                int intValue2 = ((Integer) obj2).intValue();

                // Same flag check as the dialog branch; a false result from D leads only to y.
                if (composer2.D(intValue2 & 1, (intValue2 & 3) != 2)) {

                    // Only the captured string varies here; every other argument is fixed.
                    FlagComposablesKt.flagWithDefaults(str, null, 0, false, 0L, composer2, 0, 30);

                } else {

                    composer2.y();

                }

                return Unit.INSTANCE;

        }

    }

}
