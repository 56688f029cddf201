/*
 * Wraps the pricing screen as a composable lambda. It passes the stored aircraft category,
 * purchase view model, dialog and dismiss callback, plus the composer it receives, to
 * OnboardingComposables.PricingScreen2. The flags come from z2_2.a(1) on every call, and the
 * changed argument is only unboxed.
 */
package app.whatsnew;

import android.app.Dialog;

import app.aircraft.AircraftCategory;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class DialogContent implements Function2 {
	public final AircraftCategory aircraftCategory;
	public final PurchaseViewModel2 purchaseViewModel;
	public final Dialog dialog;
	public final Function0 onDismiss;

	public DialogContent(AircraftCategory aircraftCategory, PurchaseViewModel2 purchaseViewModel, Dialog dialog, Function0 onDismiss, int changedFlags) {
		this.aircraftCategory = aircraftCategory;
		this.purchaseViewModel = purchaseViewModel;
		this.dialog = dialog;
		this.onDismiss = onDismiss;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		l1.l_2 composer = (l1.l_2) composerObject;
		((Integer) changedObject).intValue();
		int flags = z2_2.a(1);
		// The composer is cast to l1.l_2 before this call, so a composer of any other type throws
		// ClassCastException first.
		OnboardingComposables.PricingScreen2(this.aircraftCategory, this.purchaseViewModel, this.dialog, this.onDismiss, composer, flags);
		return Unit.INSTANCE;
	}
}
