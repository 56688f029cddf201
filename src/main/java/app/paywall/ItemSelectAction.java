/*
 * Click action for one subscription offer that asks the PurchaseViewModel2 to buy that offer.
 */
package app.paywall;

import app.billing.SubscriptionOffer;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemSelectAction implements Function0 {
    public final SubscriptionOffer $item;

    public final PurchaseViewModel2 viewModel;

    public ItemSelectAction(PurchaseViewModel2 viewModel, SubscriptionOffer item) {
        this.$item = item;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        var item = $item;
        // An offer whose getCanPurchaseProduct() is false is skipped, so the click does nothing
        // and Unit is still returned.
        if (item.getCanPurchaseProduct()) {
            viewModel.purchase(item);
        }

        return Unit.INSTANCE;
    }
}
