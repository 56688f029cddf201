/*
 * Replays Tile.UpsellTile with a stored modifier, upsell type and MainActivityViewModel when
 * invoked with a Composer and an int. The three fields are set once and forwarded in constructor
 * order.
 */
package account;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.ui.MainActivityViewModel;
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PurchaseTabContent implements Function2 {
    public final Modifier modifier;
    public final PurchaseViewModel2.PurchaseUpsellType tab;
    public final MainActivityViewModel uiState;

    public PurchaseTabContent(Modifier modifier,
            PurchaseViewModel2.PurchaseUpsellType tab,
            MainActivityViewModel uiState,
            int $changed) {
        this.modifier = modifier;
        this.tab = tab;
        this.uiState = uiState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The flags are derived from the constant 7 (binary 111, bit 0 set), regardless of the
        // $changed given to the constructor.
        int i = RecomposeScopeImplKt.updateChangedFlags(7);
        Tile.UpsellTile(this.modifier, this.tab, this.uiState, composer, i);
        return Unit.INSTANCE;
    }
}
