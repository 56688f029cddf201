/*
 * Chooses which action a purchase click runs, reading the subscription state when the click
 * happens rather than at construction.
 */
package onboarding;

import com.dorvenia.planefinder.ui.purchase.PurchaseScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PurchaseClickAction implements Function0 {
    public final boolean enabled;
    public final PurchaseScreenState purchaseState;
    public final Function0 onSubscribed;

    public PurchaseClickAction(PurchaseScreenState purchaseState, Function0 onSubscribed, boolean enabled) {
        this.enabled = enabled;
        this.purchaseState = purchaseState;
        this.onSubscribed = onSubscribed;
    }

    @Override
    public final Object invoke() {
        boolean enabled = this.enabled;
        PurchaseScreenState purchaseState = this.purchaseState;
        // When enabled is false, the default action runs and subscribed is never read. Otherwise,
        // a subscribed value of true calls onSubscribed, and false runs whatever purchaseAction
        // holds at that moment.
        if (!enabled) {
            purchaseState.getDefaultAction().invoke();
        } else if (((Boolean) purchaseState.subscribed.getValue()).booleanValue()) {
            this.onSubscribed.invoke();
        } else {
            ((Function0) purchaseState.purchaseAction.getValue()).invoke();
        }
        return Unit.INSTANCE;
    }
}
