/*
 * Wraps the what's-new dialog as a composable lambda. It passes the stored dialog, three callbacks
 * and main view model to WhatsNewComposables.WhatsNewDialog, along with the composer it receives.
 * The flags always come from updateChangedFlags(1), because the incoming changed value is unboxed
 * and then ignored.
 */
package app.whatsnew;

import android.app.Dialog;

import com.dorvenia.planefinder.ui.MainActivityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogDismissContent implements Function2 {
	public final Dialog dialog;
	public final Function0 onPrimary;
	public final Function0 onSecondary;
	public final Function0 onDismiss;
	public final MainActivityViewModel mainViewModel;

	public DialogDismissContent(Dialog dialog, Function0 onPrimary, Function0 onSecondary, Function0 onDismiss, MainActivityViewModel mainViewModel, int changedFlags) {
		this.dialog = dialog;
		this.onPrimary = onPrimary;
		this.onSecondary = onSecondary;
		this.onDismiss = onDismiss;
		this.mainViewModel = mainViewModel;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		((Integer) changedObject).intValue();
		int flags = RecomposeScopeImplKt.updateChangedFlags(1);
		// The trailing 0 goes in after the flags as its own argument, so the two must stay in this
		// order.
		WhatsNewComposables.WhatsNewDialog(this.dialog, this.onPrimary, this.onSecondary, this.onDismiss, this.mainViewModel, composer, flags, 0);
		return Unit.INSTANCE;
	}
}
