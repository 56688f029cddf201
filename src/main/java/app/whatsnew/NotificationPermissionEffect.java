/*
 * Reacts to a notification-permission result while onboarding is on its Notifications step. A null
 * result does nothing, and so does any other current step. invoke first builds a fresh copy
 * through create with the same permissionGranted and onboardingState, then runs invokeSuspend on
 * that copy with Unit.
 */
package app.whatsnew;

import app.onboarding.EnableAlertsAction;
import app.onboarding.OnboardingState;
import app.onboarding.OnboardingStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@uo.e_2(c = "com.dorvenia.planefinder.ui.onboarding.screens.OnboardingScreenKt$OnboardingScreenImpl$5$1", f = "OnboardingScreen.kt", l = {}, m = "invokeSuspend")
public final class NotificationPermissionEffect extends uo.j_2 implements Function2 {
	public final Boolean permissionGranted;
	public final OnboardingState onboardingState;

	public NotificationPermissionEffect(Boolean permissionGranted, OnboardingState onboardingState, so.b_2<? super NotificationPermissionEffect> completion) {
		super(2, (so.b_2) completion);
		this.permissionGranted = permissionGranted;
		this.onboardingState = onboardingState;
	}

	@Override
	public final so.b_2<Unit> create(Object value, so.b_2<?> completion) {
		return (so.b_2<Unit>) (so.b_2) new NotificationPermissionEffect(this.permissionGranted, this.onboardingState, (so.b_2) completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// The scope argument is cast to mp.i0_2 before create runs, so an argument of the wrong
		// type throws ClassCastException here.
		return ((NotificationPermissionEffect) (Object) create((mp.i0_2) scope, (so.b_2) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		mo.o_2.b(result);
		Boolean permissionGranted = this.permissionGranted;
		if (permissionGranted != null) {
			boolean hasPermission = permissionGranted;
			OnboardingState state = this.onboardingState;
			// Once the permission result is known, leave the notifications step
			if (state.getCurrentStep() == OnboardingStep.Notifications) {
				// A granted result also passes an EnableAlertsAction to mp.f_2.c with state.scope.
				// A denied result (false) skips that call, but both results still reach nextStep
				// below.
				if (hasPermission) {
					mp.f_2.c(state.scope, null, null, new EnableAlertsAction(state, null), 3);
				}
				state.nextStep();
			}
		}
		return Unit.INSTANCE;
	}
}
