/*
 * Draws the onboarding page for the state's current step. It builds a modifier from the header
 * color the state returns, then hands the current step, that modifier, a transform and an
 * OnboardingStepContent body holding all nine stored values to androidx.compose.animation.b_2.a.
 */
package app.whatsnew;

import android.app.Dialog;

import androidx.compose.ui.Modifier;

import app.onboarding.OnboardingState;
import app.onboarding.OnboardingStep;

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2;

import g2.f1_2;
import g2.f1_2$a;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingPageContent implements Function2 {
	public final OnboardingState onboardingState;
	public final Boolean permissionGranted;
	public final boolean enabled;
	public final String text;
	public final boolean selected;
	public final Function0 onAction;
	public final PurchaseViewModel2 purchaseViewModel;
	public final Dialog dialog;
	public final Function0 onClose;

	public OnboardingPageContent(OnboardingState onboardingState, Boolean permissionGranted, boolean enabled, String text, boolean selected, Function0 onAction,
			PurchaseViewModel2 purchaseViewModel, Dialog dialog, Function0 onClose) {
		this.onboardingState = onboardingState;
		this.permissionGranted = permissionGranted;
		this.enabled = enabled;
		this.text = text;
		this.selected = selected;
		this.onAction = onAction;
		this.purchaseViewModel = purchaseViewModel;
		this.dialog = dialog;
		this.onClose = onClose;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		l1.l_2 composer = (l1.l_2) composerObject;
		int changed = (Integer) changedObject;
		// The second argument is true for changed values 0, 1 and 3, and false only when the two
		// low bits equal 2. When composer.D returns false, only composer.y runs.
		if (composer.D(changed & 1, (changed & 3) != 2)) {
			OnboardingState onboardingState = this.onboardingState;
			OnboardingStep currentStep = onboardingState.getCurrentStep();
			long headerColor = onboardingState.getHeaderColor(composer);
			f1_2$a shape = f1_2.a;
			// The header color is read again through the composer on every pass that runs this
			// branch.
			Modifier modifier = androidx.compose.foundation.a_2.b(Modifier.a_2.b, headerColor, shape);
			Object transform = composer.g();
			// A new AnimatedContentTransform is built and passed to composer.F only when
			// composer.g returns the l1.l_2.a_2.a value. Otherwise, the object that composer.g
			// returned is used as the transform.
			if (transform == l1.l_2.a_2.a) {
				transform = new AnimatedContentTransform();
				composer.F(transform);
			}
			// The step body is wrapped by t1.g_2.c under a fixed key, and currentStep is passed as
			// the first argument.
			androidx.compose.animation.b_2.a(currentStep, modifier, (Function1) transform, null, null, null,
					t1.g_2.c(-1195339655, true, new OnboardingStepContent(onboardingState, this.permissionGranted, this.enabled, this.text, this.selected, this.onAction, this.purchaseViewModel, this.dialog, this.onClose), composer),
					composer, 1573248, 56);
		} else {
			composer.y();
		}
		return Unit.INSTANCE;
	}
}
