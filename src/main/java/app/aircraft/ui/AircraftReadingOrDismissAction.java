/*
 * A no-argument action that does one of two jobs chosen by kind. Kind 0 reads the target
 * aircraft's heading, and any other kind dismisses the target snackbar and returns true.
 */
package app.aircraft.ui;

import androidx.compose.material.SnackbarData;

import app.aircraft.Aircraft;

public final class AircraftReadingOrDismissAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public AircraftReadingOrDismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Aircraft aircraft = (Aircraft) target;
                // A null aircraft gives null, and any other aircraft gives its heading narrowed by
                // an int cast.
                return aircraft != null ? Integer.valueOf((int) aircraft.getHeading()) : null;
            default:
                ((SnackbarData) target).dismiss();
                return Boolean.TRUE;
        }
    }
}
