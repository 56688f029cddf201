/*
 * Serves as a two-argument composable lambda that draws one of two things, chosen by kind. Kind 0
 * draws ButtonsManager.Content for a filter state and navigation controller. Any other kind draws
 * a date form field for a LocalDate with a Function0 action. The Composer comes in as the first
 * argument, and the Integer second argument is only null-checked.
 */
package app.filters;

import androidx.compose.ui.Modifier;

import java.time.LocalDate;

import app.filters.ui.FilterState;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.flights.FormFieldsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DateFilterContent implements Function2 {
    // Selects which composable invoke() renders.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Modifier modifier;

    /**
     * kind is the last argument. With kind 0, first must be a FilterState and second a NavHostController;
     * otherwise a LocalDate and a Function0.
     */
    public DateFilterContent(Object obj, Object obj2, Modifier modifier, int flag, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The payloads are cast on every call, so a pairing that does not match kind throws
        // ClassCastException here rather than at construction.
        switch (this.kind) {
            case 0: {
                FilterState viewModel = (FilterState) this.first;
                NavHostController navController = (NavHostController) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonsManager.Content(viewModel, navController, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                LocalDate date = (LocalDate) this.first;
                Function0 action = (Function0) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // This branch passes 385 to updateChangedFlags where the kind 0 branch passes 1;
                // keep the two values apart when editing either branch.
                int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                FormFieldsKt.dateField(date, action, modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
