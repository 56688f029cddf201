/*
 * Navigates up from the NavController found for the stored View. Navigation.findNavController
 * throws IllegalStateException when no NavController is associated with the view.
 */
package app.ui2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewDismissAction implements Function0 {
    public final View view;

    public ViewDismissAction(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        androidx.navigation.Navigation.findNavController(view).navigateUp();
        return Unit.INSTANCE;
    }
}
