/*
 * Wraps the onboarding screen as a composable lambda. It passes the stored dialog, text,
 * permission result, main view model and three callbacks, plus the composer, to
 * OnboardingComposables.OnboardingScreen, with flags from updateChangedFlags(1). The changed
 * argument is unboxed and then unused.
 */
package app.whatsnew;

import android.app.Dialog;

import com.dorvenia.planefinder.ui.MainActivityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogPromptContent implements Function2 {
	public final Dialog dialog;
	public final String text;
	/**
	 * Kept as a boxed Boolean, so it can hold null as well as true or false.
	 */
	public final Boolean permissionGranted;
	public final MainActivityViewModel mainViewModel;
	public final Function0 onPrimary;
	public final Function0 onSecondary;
	public final Function0 onDismiss;

	public DialogPromptContent(Dialog dialog, String text, Boolean permissionGranted, MainActivityViewModel mainViewModel, Function0 onPrimary, Function0 onSecondary,
			Function0 onDismiss, int changedFlags) {
		this.dialog = dialog;
		this.text = text;
		this.permissionGranted = permissionGranted;
		this.mainViewModel = mainViewModel;
		this.onPrimary = onPrimary;
		this.onSecondary = onSecondary;
		this.onDismiss = onDismiss;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		((Integer) changedObject).intValue();
		int flags = RecomposeScopeImplKt.updateChangedFlags(1);
		// The three-state permissionGranted is passed through unchanged, so deciding what null
		// means is left to OnboardingScreen.
		OnboardingComposables.OnboardingScreen(this.dialog, this.text, this.permissionGranted, this.mainViewModel, this.onPrimary, this.onSecondary, this.onDismiss, composer, flags);
		return Unit.INSTANCE;
	}
}
