/*
 * Wraps the onboarding content as a composable lambda. It forwards eleven stored values to
 * OnboardingComposables.OnboardingContent in a fixed order: the onboarding state, dialog, two
 * flags, action callback, permission result, purchase view model, text, opt-in value, and the
 * continue and close callbacks. The composer and flags are added after them.
 */
package app.whatsnew;

import android.app.Dialog;

import app.onboarding.OnboardingState;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class PurchaseDialogContent2 implements Function2 {
	public final OnboardingState onboardingState;
	public final Dialog dialog;
	public final boolean enabled;
	public final boolean selected;
	public final Function0 onAction;
	public final Boolean permissionGranted;
	public final PurchaseViewModel2 purchaseViewModel;
	public final String text;
	/**
	 * Like permissionGranted, this is a boxed Boolean that may be null. It is forwarded untouched.
	 */
	public final Boolean optIn;
	public final Function0 onContinue;
	public final Function0 onClose;
	public final int changedFlags;

	public PurchaseDialogContent2(OnboardingState onboardingState, Dialog dialog, boolean enabled, boolean selected, Function0 onAction, Boolean permissionGranted,
			PurchaseViewModel2 purchaseViewModel, String text, Boolean optIn, Function0 onContinue, Function0 onClose,
			int changedFlags) {
		this.onboardingState = onboardingState;
		this.dialog = dialog;
		this.enabled = enabled;
		this.selected = selected;
		this.onAction = onAction;
		this.permissionGranted = permissionGranted;
		this.purchaseViewModel = purchaseViewModel;
		this.text = text;
		this.optIn = optIn;
		this.onContinue = onContinue;
		this.onClose = onClose;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		l1.l_2 composer = (l1.l_2) composerObject;
		((Integer) changedObject).intValue();
		// The stored changedFlags has bit 0 set before z2_2.a runs, so 0 becomes 1 and 3 stays 3.
		// The value the caller passes as changed is unboxed and then discarded.
		int flags = z2_2.a(this.changedFlags | 1);
		// OnboardingContent takes these arguments by position, so any reordering here must match
		// its parameter order exactly.
		OnboardingComposables.OnboardingContent(this.onboardingState, this.dialog, this.enabled, this.selected, this.onAction, this.permissionGranted, this.purchaseViewModel, this.text, this.optIn, this.onContinue, this.onClose, composer, flags);
		return Unit.INSTANCE;
	}
}
