/*
 * Two-argument composable callback with two modes chosen by the constructor. Kind 0 redraws the
 * navigation host content with the stored controller and padding. Kind 1 shows the receiver form
 * screen only when a stored Boolean state holds a value, and gives the form that value and a
 * remembered back-navigation callback.
 */
package app.ui.filters2;

import androidx.navigation.NavController;

import com.dorvenia.planefinder.ui.home.compose.ReceiverFormScreenKt;

import layout.ContentPadding;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import runtime.StateHolder;

import app.compose.NavigateBackLambda;

public final class IntentFactory implements Function2 {

    public final int kind;
    public final Object target;
    public final Object extra;

    public IntentFactory(NavHostController navController, ContentPadding contentPadding, int i) {
        this.kind = 0;
        this.target = navController;
        this.extra = contentPadding;
    }

    public IntentFactory(MutableState state, NavController backController) {
        this.kind = 1;
        this.target = state;
        this.extra = backController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                FilterScreensKt2.NavHostContent((NavHostController) this.target, (ContentPadding) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The lowest flag bit means the call is forced, and (flags & 3) != 2 means the
                // parameters may have changed. If neither holds, the group is skipped and the
                // earlier output stays.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Boolean value = (Boolean) ((StateHolder) this.target).getValue();
                    // A null value opens an empty group under a different key than the non-null
                    // branch, so nothing is shown until the state holds true or false, and the two
                    // branches stay apart in the composition.
                    if (value == null) {
                        composer.startReplaceableGroup(-1542470339);
                    } else {
                        composer.startReplaceableGroup(-1542470338);
                        boolean booleanValue = value.booleanValue();
                        boolean changed = composer.changed(this.extra);
                        Object remembered = composer.rememberedValue();
                        // The back callback is rebuilt only when the controller differs from the
                        // last composition or nothing has been remembered yet. Otherwise the form
                        // gets the same instance on each recomposition.
                        if (changed || remembered == Composer.Companion.EMPTY) {
                            remembered = new NavigateBackLambda(0, (NavController) this.extra);
                            composer.updateRememberedValue(remembered);
                        }
                        ReceiverFormScreenKt.ReceiverFormScreenImpl(booleanValue, (Function0) remembered, composer, 0);
                    }
                    composer.endReplaceableGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
