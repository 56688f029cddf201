package app.whatsnew;

import android.app.Dialog;

import com.dorvenia.planefinder.ui.MainActivityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

/**
 * Restart lambda that re-invokes WhatsNewDialog with the captured dialog, callbacks and view
 * model.
 */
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
		l1.l_2 composer = (l1.l_2) composerObject;
		((Integer) changedObject).intValue();
		// Flags always derive from the constant 1; the incoming changed value is ignored.
		int flags = z2_2.a(1);
		WhatsNewComposables.WhatsNewDialog(this.dialog, this.onPrimary, this.onSecondary, this.onDismiss, this.mainViewModel, composer, flags);
		return Unit.INSTANCE;
	}
}
