/*
 * On invoke, re-applies the view model's currently selected offer through selectOffer and then
 * runs its refresh callback.
 */
package app.devtools;

import app.billing.SubscriptionOffer;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PurchaseRefreshAction implements Function0 {
    public final PurchaseViewModel2 viewModel;

    public PurchaseRefreshAction(PurchaseViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        PurchaseViewModel2 purchaseViewModel2 = this.viewModel;
        // selectedOffer must hold a SubscriptionOffer or null, or the cast throws. The reselect
        // runs before getRefresh is fetched and invoked.
        purchaseViewModel2.selectOffer((SubscriptionOffer) purchaseViewModel2.selectedOffer.getValue());
        purchaseViewModel2.getRefresh().invoke();
        return Unit.INSTANCE;
    }
}
