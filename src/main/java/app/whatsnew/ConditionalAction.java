package app.whatsnew;

import app.onboarding.OnboardingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
	public final boolean hasPermission;
	public final Function0 onRequestPermission;
	public final OnboardingState onboardingState;

	public ConditionalAction(boolean hasPermission, Function0 onRequestPermission, OnboardingState onboardingState) {
		this.hasPermission = hasPermission;
		this.onRequestPermission = onRequestPermission;
		this.onboardingState = onboardingState;
	}

	@Override
	public final Object invoke() {
		// Without permission only the request runs, and the step does not advance.
		if (!this.hasPermission) {
			this.onRequestPermission.invoke();
		} else {
			OnboardingState state = this.onboardingState;
			// The alerts are turned on in the state's scope, and nextStep is called right after
			// in this same call (the notifications step's answer to a granted permission).
			NotificationPermissionResultKt.onNotificationPermissionResult(Boolean.TRUE, state);
		}
		return Unit.INSTANCE;
	}
}
